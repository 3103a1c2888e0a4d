/*
 * Reads and writes the Song table of a RoomDatabase. Writes use statement objects built once in
 * the constructor: entity adapters for insert, delete and update, and shared statements for
 * clearing the table and marking a song collected, each run in a transaction that is marked
 * successful only after the statement completes. Reads wrap a bound query in SongQuery, a
 * ComputableLiveData that maps cursor rows to Song objects and recomputes when the Song table is
 * invalidated; songList emits the whole list and singleSong its first row. bindSong and bindArg
 * keep column order and null handling in one place for insert and update.
 */
package com.prinelia.hogaku.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.prinelia.hogaku.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SongDao_Impl implements SongDao {
    /**
     * Every statement, transaction and query runs against this database, which also supplies the
     * invalidation tracker the queries observe.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Song> __insertionAdapterOfSong;
    private final EntityDeletionOrUpdateAdapter<Song> __deletionAdapterOfSong;
    private final EntityDeletionOrUpdateAdapter<Song> __updateAdapterOfSong;
    /**
     * Shared statements are acquired before each use and released afterwards so the one compiled
     * statement is reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfCollectSong;

    public SongDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Song ids come from the catalogue, so a song inserted again replaces its old row.
        this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Song`(`id`,`name`,`singer`,`dod`,`tag`,`about`,`duration`,`downs`,`collect`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Song value) {
                bindSong(stmt, value);
            }
        };
        // Deletes match on id alone; the passed song's other fields are ignored.
        this.__deletionAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Song` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Song value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
            @Override
            protected String createQuery() {
                // SET id and WHERE id both take value.getId(), so the row is found by its id and
                // keeps that id; a song whose id is not in the table changes nothing.
                return "UPDATE OR ABORT `Song` SET `id` = ?,`name` = ?,`singer` = ?,`dod` = ?,`tag` = ?,`about` = ?,`duration` = ?,`downs` = ?,`collect` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Song value) {
                bindSong(stmt, value);
                // Index 10 is the WHERE placeholder, after the nine SET values that bindSong
                // fills.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // SQLite table names are case-insensitive, so song here is the same table as Song.
                return "delete from song";
            }
        };
        this.__preparedStmtOfCollectSong = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // Writes 1, the value bindSong stores for true and queryCollected selects; an id
                // with no row changes nothing.
                return "update song set collect = 1 where id = ?";
            }
        };
    }

    @Override
    public void insertAll(List<Song> songs) {
        // The whole list goes in one transaction: if any row throws, endTransaction runs without
        // setTransactionSuccessful and every row of the batch is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSong.insert(songs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(Song... songs) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSong.insert(songs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Song song) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSong.handle(song);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Song song) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfSong.handle(song);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally, so the shared statement goes
        // back even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void collectSong(int id) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfCollectSong.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, id);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCollectSong.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Song>> queryAll() {
        // No placeholders, so zero arguments; rows come back ordered by id.
        return songList(RoomSQLiteQuery.acquire("select * from song order by id", 0));
    }

    @Override
    public LiveData<List<Song>> queryByDod(int dodStart, int dodEnd) {
        // BETWEEN includes both ends, so dodStart 3 and dodEnd 5 match 3, 4 and 5; a start above
        // the end matches nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from song where dod between ? and ?", 2);
        _statement.bindLong(1, dodStart);
        _statement.bindLong(2, dodEnd);
        return songList(_statement);
    }

    @Override
    public LiveData<Song> queryById(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from song where id = ?", 1);
        _statement.bindLong(1, id);
        return singleSong(_statement);
    }

    @Override
    public LiveData<Song> queryByName(String name) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from song where name = ?", 1);
        // Exact match; a null name binds NULL, and name = NULL is never true in SQL, so the
        // LiveData emits null.
        bindArg(_statement, 1, name);
        return singleSong(_statement);
    }

    @Override
    public LiveData<List<Song>> queryByAll(String keyword) {
        // The keyword is bound as given, so it matches partly only if the caller adds % wildcards,
        // for example "%rain%" finds any name, singer, tag or about containing rain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "select * from song where name like ? or singer like ? or tag like ? or about like ?", 4);
        // The same keyword fills all four placeholders, indices 1 to 4.
        for (int i = 1; i <= 4; i++) {
            bindArg(_statement, i, keyword);
        }
        return songList(_statement);
    }

    @Override
    public LiveData<List<Song>> queryByTag(String tag) {
        // Without wildcards in tag this acts as an equality test that ignores ASCII letter case,
        // since SQLite's LIKE does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from song where tag like ?", 1);
        bindArg(_statement, 1, tag);
        return songList(_statement);
    }

    @Override
    public LiveData<List<Song>> queryCollected() {
        return songList(RoomSQLiteQuery.acquire("select * from song where collect = 1", 0));
    }

    private LiveData<List<Song>> songList(RoomSQLiteQuery statement) {
        return new SongQuery<List<Song>>(statement) {
            @Override
            List<Song> result(List<Song> songs) {
                return songs;
            }
        }.getLiveData();
    }

    /**
     * Emits the first matching song, or null when none matches.
     */
    private LiveData<Song> singleSong(RoomSQLiteQuery statement) {
        return new SongQuery<Song>(statement) {
            @Override
            Song result(List<Song> songs) {
                return songs.isEmpty() ? null : songs.get(0);
            }
        }.getLiveData();
    }

    /**
     * Runs the query off the main thread and again whenever the Song table changes. The statement
     * is released when the LiveData is finalized.
     */
    private abstract class SongQuery<T> extends ComputableLiveData<T> {
        private final RoomSQLiteQuery statement;
        private InvalidationTracker.Observer observer;

        SongQuery(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        abstract T result(List<Song> songs);

        @Override
        protected void finalize() {
            statement.release();
        }

        @Override
        protected T compute() {
            // The observer is made once, on the first compute; later recomputes reuse it.
            if (this.observer == null) {
                this.observer = new InvalidationTracker.Observer(new String[]{"Song"}) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        // invalidate makes ComputableLiveData run compute again, so observers get
                        // fresh rows after any write to Song.
                        invalidate();
                    }
                };
                // Weak registration: the tracker does not keep this query alive, so an
                // unreferenced LiveData can still be collected.
                SongDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this.observer);
            }
            Cursor _cursor = SongDao_Impl.this.__db.query(statement);
            try {
                // Indexes are looked up by name on each run; a missing column throws
                // IllegalArgumentException instead of reading the wrong field.
                int _id = _cursor.getColumnIndexOrThrow("id");
                int _name = _cursor.getColumnIndexOrThrow("name");
                int _singer = _cursor.getColumnIndexOrThrow("singer");
                int _dod = _cursor.getColumnIndexOrThrow("dod");
                int _tag = _cursor.getColumnIndexOrThrow("tag");
                int _about = _cursor.getColumnIndexOrThrow("about");
                int _duration = _cursor.getColumnIndexOrThrow("duration");
                int _downs = _cursor.getColumnIndexOrThrow("downs");
                int _collect = _cursor.getColumnIndexOrThrow("collect");
                // Sized to the row count up front so the list does not grow while filling.
                List<Song> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    Song _item = new Song();
                    _item.setId(_cursor.getLong(_id));
                    _item.setName(_cursor.getString(_name));
                    _item.setSinger(_cursor.getString(_singer));
                    _item.setDod(_cursor.getInt(_dod));
                    _item.setTag(_cursor.getString(_tag));
                    _item.setAbout(_cursor.getString(_about));
                    _item.setDuration(_cursor.getString(_duration));
                    _item.setDowns(_cursor.getInt(_downs));
                    // Stored as an integer; any non-zero value reads back as collected.
                    _item.setCollect(_cursor.getInt(_collect) != 0);
                    _result.add(_item);
                }
                return result(_result);
            } finally {
                // Closed in finally so the cursor is freed even if a column read throws.
                _cursor.close();
            }
        }
    }

    /**
     * Binds the nine columns in table order, starting at index 1.
     */
    private static void bindSong(SupportSQLiteStatement stmt, Song value) {
        stmt.bindLong(1, value.getId());
        bindArg(stmt, 2, value.getName());
        bindArg(stmt, 3, value.getSinger());
        stmt.bindLong(4, value.getDod());
        bindArg(stmt, 5, value.getTag());
        bindArg(stmt, 6, value.getAbout());
        bindArg(stmt, 7, value.getDuration());
        stmt.bindLong(8, value.getDowns());
        // Booleans are stored as 1 or 0, matching the != 0 read in compute.
        stmt.bindLong(9, value.isCollect() ? 1 : 0);
    }

    private static void bindArg(SupportSQLiteProgram program, int index, String value) {
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }
}
