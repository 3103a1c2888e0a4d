package com.prinelia.hogaku.db;

import android.arch.persistence.room.e_2;
import android.arch.persistence.room.f_2;
import android.content.Context;

/**
 * Room database holding the Song and SearchText tables.
 */
public abstract class AppDatabase extends f_2 {
    private static final String DATABASE_NAME = "db_hogaku";
    private static AppDatabase instance;

    public abstract SongDao songDao();

    public abstract SearchTextDao searchTextDao();

    public AppDatabase() {
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the application context
     * keeps an Activity from being held by the singleton.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            f_2.a_2 builder = e_2.a(context.getApplicationContext(), AppDatabase.class, "db_hogaku");
            builder.b();
            instance = (AppDatabase)builder.a();
        }

        return instance;
    }
}
