/*
 * Provides one process-wide Room database named db_hogaku with song and search-text DAOs.
 * getInstance is synchronized, so concurrent first calls build a single instance from the
 * application context. When no migration path exists, Room drops and recreates the tables, losing
 * their rows.
 */
package com.prinelia.hogaku.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "db_hogaku";
    private static AppDatabase instance;

    public abstract SongDao songDao();

    public abstract SearchTextDao searchTextDao();

    public AppDatabase() {
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME);
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }

        return instance;
    }
}
