/*
 * Hosts one fragment at a time in frame_fragments, switched by the bottom navigation bar, and
 * shows the selected item's title in the toolbar's own text view. onCreate installs the listener
 * before selecting the listen item, so that selection runs showPage and fills the container on
 * first launch.
 */
package com.prinelia.hogaku;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.prinelia.hogaku.databinding.MainActivityBaseBinding;
import com.prinelia.hogaku.listen.ListenFragment;
import com.prinelia.hogaku.subtitle.SubtitleFragment;
import com.prinelia.hogaku.title.TitleFragment;

/**
 * Bottom navigation over the listen, title and subtitle pages, with the page's name in the toolbar.
 */
public class MainActivity extends BaseActivity {

    private MainActivityBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // The action bar's own title is hidden because titleView shows the page name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.bottomNav.setOnNavigationItemSelectedListener(this::showPage);
        // Must come after the listener is set, or the first page would not be loaded.
        binding.bottomNav.setSelectedItemId(R.id.bottom_listen);
    }

    private boolean showPage(MenuItem item) {
        Fragment page;
        // Any id other than the two cases, bottom_listen included, falls to the listen page;
        // bottom_me opens the subtitle page.
        switch (item.getItemId()) {
            case R.id.bottom_title:
                page = TitleFragment.newInstance(null);
                break;
            case R.id.bottom_me:
                page = SubtitleFragment.newInstance(null);
                break;
            default:
                page = ListenFragment.newInstance(null);
        }
        // replace drops the previous page, and each tap builds a fresh fragment, so a page's state
        // is not kept across switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragments, page).commit();
        binding.titleView.setText(item.getTitle());
        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }
}
