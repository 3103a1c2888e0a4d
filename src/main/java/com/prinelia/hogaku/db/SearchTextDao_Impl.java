package com.prinelia.hogaku.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.c_2;
import android.arch.persistence.room.d_2;
import android.arch.persistence.room.f_2;
import android.arch.persistence.room.i;
import android.arch.persistence.room.j;
import android.database.Cursor;

import com.prinelia.hogaku.model.SearchText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchTextDao_Impl implements SearchTextDao {
    private final f_2 __db;
    private final c_2 __insertionAdapterOfSearchText;
    private final j __preparedStmtOfDeleteAll;

    public SearchTextDao_Impl(f_2 __db) {
        this.__db = __db;
        // nullif(?, 0) turns id 0 into NULL, so an unsaved SearchText gets a new autoincrement id.
        this.__insertionAdapterOfSearchText = new c_2<SearchText>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `SearchText`(`id`,`text`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void a(a.a.b.a.f_2 stmt, SearchText value) {
                stmt.a(1, value.getId());
                // A null text is bound as SQL NULL; a unique index still allows several NULL rows.
                if (value.getText() == null) {
                    stmt.d(2);
                } else {
                    stmt.a(2, value.getText());
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new j(__db) {
            @Override
            public String c() {
                return "delete from searchtext";
            }
        };
    }

    @Override
    public void insert(SearchText text) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSearchText.a(text);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and returned in finally, so it
        // is released even on failure.
        a.a.b.a.f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.beginTransaction();

        try {
            _stmt.z();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.a(_stmt);
        }

    }

    @Override
    public LiveData<List<String>> queryAll() {
        // The statement has no bind arguments and is released when the LiveData is finalized.
        final i _statement = i.b("select text from searchtext order by id desc", 0);
        return (new android.arch.lifecycle.b_2<List<String>>() {
            private d_2.c_2 observer;

            @Override
            protected void finalize() {
                _statement.b();
            }

            @Override
            protected List<String> a() {
                // The observer is registered lazily on the first compute and invalidates the
                // LiveData whenever searchtext changes.
                if (this.observer == null) {
                    this.observer = new d_2.c_2(new String[]{"searchtext"}) {
                        @Override
                        public void a(Set<String> tables) {
                            c();
                        }
                    };
                    SearchTextDao_Impl.this.__db.getInvalidationTracker().b(this.observer);
                }

                Cursor _cursor = SearchTextDao_Impl.this.__db.query(_statement);

                List<String> _result;
                try {
                    // An empty table yields an empty list, not null.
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
        }).b();
    }
}
