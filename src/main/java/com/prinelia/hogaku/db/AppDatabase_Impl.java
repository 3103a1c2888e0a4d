/*
 * Concrete Room database at schema version 4 with a Song table and a SearchText table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates these tables
 * and forwards create and open events to registered callbacks; the SQLite helper factory from the
 * configuration then builds the open helper around it. The invalidation tracker watches both
 * tables, so LiveData queries rerun after writes. Each DAO is created on first request and then
 * reused for the life of this database object.
 */
package com.prinelia.hogaku.db;

import android.arch.persistence.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked check in songDao and searchTextDao sees a DAO fully built by
     * another thread; the synchronized block then allows at most one instance per field.
     */
    private volatile SongDao _songDao;
    private volatile SearchTextDao _searchTextDao;

    public AppDatabase_Impl() {
    }

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
        // The 4 is the schema version; RoomOpenHelper uses the hash strings passed after the
        // delegate to check the identity hash stored in room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Song takes a caller-supplied id as its primary key, with no autoincrement; dod,
                // downs and collect are NOT NULL integers, while the text columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`id` INTEGER NOT NULL, `name` TEXT, `singer` TEXT, `dod` INTEGER NOT NULL, `tag` TEXT, `about` TEXT, `duration` TEXT, `downs` INTEGER NOT NULL, `collect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchText` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
                // The unique index means no two rows can hold the same non-null text; SearchText
                // inserts rely on this for their replace behaviour.
                _db.execSQL("CREATE UNIQUE INDEX `index_SearchText_text` ON `SearchText` (`text`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity in row 42 of room_master_table; the same hash string
                // is passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8ae6aa88391c80b68936037cf7678fe6\")");
            }

            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Song`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchText`");
            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Callbacks are optional; a null list simply skips the loop.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // The database reference is stored before the invalidation tracker is initialised
                // with it and before user callbacks run, so code in those callbacks already has
                // the open database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Rebuilds the expected schema and compares it with the live one after a
                // migration. Each Column takes a name, a type, a not-null flag and a primary key
                // position, so id is the first key column and 0 marks a column outside the key.
                HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSong = new HashMap<>(9);
                _columnsSong.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSong.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
                _columnsSong.put("singer", new android.arch.persistence.room.util.TableInfo.Column("singer", "TEXT", false, 0));
                _columnsSong.put("dod", new android.arch.persistence.room.util.TableInfo.Column("dod", "INTEGER", true, 0));
                _columnsSong.put("tag", new android.arch.persistence.room.util.TableInfo.Column("tag", "TEXT", false, 0));
                _columnsSong.put("about", new android.arch.persistence.room.util.TableInfo.Column("about", "TEXT", false, 0));
                _columnsSong.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "TEXT", false, 0));
                _columnsSong.put("downs", new android.arch.persistence.room.util.TableInfo.Column("downs", "INTEGER", true, 0));
                _columnsSong.put("collect", new android.arch.persistence.room.util.TableInfo.Column("collect", "INTEGER", true, 0));
                HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSong = new HashSet<>(0);
                HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSong = new HashSet<>(0);
                android.arch.persistence.room.util.TableInfo _infoSong = new android.arch.persistence.room.util.TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong);
                android.arch.persistence.room.util.TableInfo _existingSong = android.arch.persistence.room.util.TableInfo.read(_db, "Song");
                // A mismatch stops with both schemas in the message; SearchText is checked only
                // after Song passes.
                if (!_infoSong.equals(_existingSong)) {
                    throw new IllegalStateException("Migration didn't properly handle Song(com.prinelia.hogaku.model.Song).\n Expected:\n" + _infoSong + "\n" + " Found:\n" + _existingSong);
                } else {
                    HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearchText = new HashMap<>(2);
                    _columnsSearchText.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsSearchText.put("text", new android.arch.persistence.room.util.TableInfo.Column("text", "TEXT", false, 0));
                    HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearchText = new HashSet<>(0);
                    HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearchText = new HashSet<>(1);
                    // The expected index must match the one built in createAllTables: same name,
                    // unique, and on text alone.
                    _indicesSearchText.add(new android.arch.persistence.room.util.TableInfo.Index("index_SearchText_text", true, Arrays.asList("text")));
                    android.arch.persistence.room.util.TableInfo _infoSearchText = new android.arch.persistence.room.util.TableInfo("SearchText", _columnsSearchText, _foreignKeysSearchText, _indicesSearchText);
                    android.arch.persistence.room.util.TableInfo _existingSearchText = android.arch.persistence.room.util.TableInfo.read(_db, "SearchText");
                    if (!_infoSearchText.equals(_existingSearchText)) {
                        throw new IllegalStateException("Migration didn't properly handle SearchText(com.prinelia.hogaku.model.SearchText).\n Expected:\n" + _infoSearchText + "\n" + " Found:\n" + _existingSearchText);
                    }
                }
            }
        }, "8ae6aa88391c80b68936037cf7678fe6", "6519f815c6099ff987050600caa599eb");
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // Tracks both tables, so observers registered on either name are told when writes change
        // it.
        return new android.arch.persistence.room.InvalidationTracker(this, new String[]{"Song", "SearchText"});
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // Both deletes run in one transaction, so a table is emptied only if both statements
            // succeed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Song`");
            _db.execSQL("DELETE FROM `SearchText`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pages back and VACUUM
            // compacts the file; VACUUM is skipped while an outer transaction is still open,
            // because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public SongDao songDao() {
        if (this._songDao != null) {
            return this._songDao;
        } else {
            synchronized(this) {
                if (this._songDao == null) {
                    this._songDao = new SongDao_Impl(this);
                }

                return this._songDao;
            }
        }
    }

    @Override
    public SearchTextDao searchTextDao() {
        if (this._searchTextDao != null) {
            return this._searchTextDao;
        } else {
            synchronized(this) {
                if (this._searchTextDao == null) {
                    this._searchTextDao = new SearchTextDao_Impl(this);
                }

                return this._searchTextDao;
            }
        }
    }
}
