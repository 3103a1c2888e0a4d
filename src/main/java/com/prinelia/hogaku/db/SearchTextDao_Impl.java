/*
 * Room-backed implementation of the search-history DAO. Inserts go through an INSERT OR REPLACE
 * adapter and deletes through one reusable statement, each wrapped in its own transaction so a
 * failure rolls back. queryAll returns LiveData that registers a table observer on its first
 * compute and reruns the query whenever SearchText changes, so the list stays current after
 * inserts and deletes.
 */
package com.prinelia.hogaku.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.prinelia.hogaku.model.SearchText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchTextDao_Impl implements SearchTextDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfSearchText;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchTextDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchText = new EntityInsertionAdapter<SearchText>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. Because text
                // carries a unique index, inserting text that is already stored deletes the old
                // row and adds a new one; a repeated search with id 0 therefore gets the highest
                // id and moves to the front of queryAll's id-descending list.
                return "INSERT OR REPLACE INTO `SearchText`(`id`,`text`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, SearchText value) {
                stmt.bindLong(1, value.getId());
                if (value.getText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getText());
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from searchtext";
            }
        };
    }

    @Override
    public void insert(SearchText text) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSearchText.insert(text);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and released in finally, so
        // later calls can reuse it even when the delete fails.
        android.arch.persistence.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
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
    public LiveData<List<String>> queryAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select text from searchtext order by id desc", 0);
        return (new android.arch.lifecycle.ComputableLiveData<List<String>>() {
            private InvalidationTracker.Observer observer;

            // The query object goes back to Room's pool only when this LiveData source is garbage
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            protected List<String> compute() {
                // The observer is created once, on the first compute; this field holds it strongly
                // because the tracker keeps only a weak reference.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer(new String[]{"searchtext"}) {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    SearchTextDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this.observer);
                }

                Cursor _cursor = SearchTextDao_Impl.this.__db.query(_statement);

                List<String> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        }).getLiveData();
    }
}
