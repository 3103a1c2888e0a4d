/*
 * Shows a song search screen: a SearchView in the toolbar runs searches through the SongRepository
 * singleton, and a history list below it replays stored queries. onCreate binds the two observable
 * state fields into the layout and starts observing search history. onCreateOptionsMenu creates
 * searchView, so history clicks, which call searchView.setQuery, need the menu to have been built
 * first. Each submitted query swaps the observed LiveData and copies the results into the songs
 * list behind the adapter. It also sets searchState to -1 on submit, 2 when nothing is found and 1
 * when songs arrive.
 */
package com.prinelia.hogaku;

import android.arch.lifecycle.LiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import com.prinelia.hogaku.adapter.SongAdapter;
import com.prinelia.hogaku.databinding.SearchBaseBinding;
import com.prinelia.hogaku.util.AppUtil;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.model.SearchText;
import com.prinelia.hogaku.model.Song;
import com.cydanex.lib.R;

import analytics.event.core.AnalyticsHelper;
import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Holds this activity as a FragmentActivity; the lambdas use it as lifecycle owner and
     * context, and SearchResultAdapter reads it directly for inflation.
     */
    FragmentActivity activity;
    private SearchBaseBinding binding;
    private SearchView searchView;

    private List<Song> songs;
    private SongAdapter searchAdapter;
    private LiveData<List<Song>> searchResult;
    /**
     * Starts at 0, the ObservableInt default, until the first submit; the layout reads it through
     * setStateValue.
     */
    private ObservableInt searchState = new ObservableInt();
    /**
     * Starts true, becomes false when the history is empty or a search returns songs, and returns
     * to true when the query text is cleared; the layout reads it as enabledFlag.
     */
    private ObservableBoolean emptyState = new ObservableBoolean(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = android.databinding.DataBindingUtil.setContentView(activity,
                R.layout.activity_search);

        binding.setStateValue(this.searchState);
        binding.setEnabledFlag(this.emptyState);
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> activity.finish());

        //---set search history listView---
        LiveData<List<String>> liveResult = SongRepository.getInstance(activity).getSearchHistory();
        // Re-runs whenever the stored search texts change, such as after saveSearchText or
        // clearSearchHistory, and then clears and rebuilds the history layout with a fresh
        // adapter.
        liveResult.observe(activity, searchTexts -> {
            if(searchTexts != null && searchTexts.size() != 0){
                binding.searchLayout.clear();
                SearchResultAdapter adapter = new SearchResultAdapter(SearchActivity.this, searchTexts, searchTexts);
                binding.searchLayout.setAdapter(adapter);
                binding.searchLayout.setOnItemClickListener((position, view) -> {
                    // Passing true as the submit flag makes the stored text run through
                    // onQueryTextSubmit exactly like a typed query.
                    searchView.setQuery(searchTexts.get(position), true);
                });
            }else{
                emptyState.set(false);
            }
        });

        // The delete runs on the repository's executor; the history observer above picks up the
        // resulting change.
        binding.deleteButton.setOnClickListener(v -> {
            SongRepository.getInstance(activity).clearSearchHistory();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(xjp.vbn552d.ui123jz.oy0098t.R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(xjp.vbn552d.ui123jz.oy0098t.R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.onActionViewExpanded();
        searchView.setQueryHint("输入要搜索的内容");
        searchView.setSubmitButtonEnabled(true);
        //设置SearchView默认字体颜色
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        textView.setTextColor(Color.WHITE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query longer than 40 characters is dropped before any state change, search or
                // history write.
                if(query.length() > 40){
                    return false;
                }
                searchState.set(-1);
                // Only the latest query is observed, so an earlier one cannot overwrite its results.
                if (searchResult != null) searchResult.removeObservers(activity);
                LiveData<List<Song>> liveData = SongRepository.getInstance(activity).searchSongs(query);
                searchResult = liveData;
                liveData.observe(activity, songs -> {
                    // Runs on every emission of this result LiveData, not only the first, so each
                    // re-emission saves the query again.
                    SongRepository.getInstance(activity).saveSearchText(new SearchText(query));
                    // Null and empty results are handled the same way: a toast, an analytics event
                    // whose value joins channel and query with "-", and state 2. For channel "x"
                    // and query "abc" the value is "x-abc", while a hit sends "x+abc".
                    if(songs == null){
                        AppUtils.showToast("啥也没搜到");
                        AnalyticsHelper.onEvent(activity, "search", AppUtil.getChannel(activity) + "-" + query);
                        searchState.set(2);
                        return;
                    }
                    if(songs.size() == 0){
                        AppUtils.showToast("啥也没搜到");
                        AnalyticsHelper.onEvent(activity, "search", AppUtil.getChannel(activity) + "-" + query);
                        searchState.set(2);
                    }else{
                        emptyState.set(false);
                        AnalyticsHelper.onEvent(activity, "search", AppUtil.getChannel(activity) + "+" + query);
                        // The list is created once and then cleared and refilled in place, and the
                        // adapter built from it on the first non-empty result is afterwards only
                        // notified.
                        if(SearchActivity.this.songs == null){
                            SearchActivity.this.songs = new ArrayList<>();
                        }else{
                            SearchActivity.this.songs.clear();
                        }
                        SearchActivity.this.songs.addAll(songs);
                        if(searchAdapter == null){
                            searchAdapter = new SongAdapter(SearchActivity.this.songs);
                            binding.songList.setAdapter(searchAdapter);
                            binding.songList.setLayoutManager(new LinearLayoutManager(activity));
                        }else{
                            searchAdapter.notifyDataSetChanged();
                        }
                        searchState.set(1);
                    }
                });
                // Returning false lets SearchView carry out its own default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.log("onQueryChange->" + newText);
                // Only a fully cleared query changes state; every other edit is just logged.
                if(newText.length() == 0){
                    emptyState.set(true);
                }
                return false;
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }
}
