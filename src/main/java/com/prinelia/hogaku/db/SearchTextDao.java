/*
 * Declares search-history operations: insert one entry, observe all texts, and clear them.
 */
package com.prinelia.hogaku.db;

import android.arch.lifecycle.LiveData;

import com.prinelia.hogaku.model.SearchText;

import java.util.List;

public interface SearchTextDao {
    void insert(SearchText searchText);

    LiveData<List<String>> queryAll();

    void deleteAll();
}
