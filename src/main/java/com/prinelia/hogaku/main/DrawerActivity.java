/*
 * Builds the main screen and sends every entry on it to another screen or dialog. onCreate wires
 * the data-bound layout, the recommended-songs banner fed by a LiveData from the app's
 * SongRepository, a two-column tag grid, the search button and the drawer menu. onDrawerItem maps
 * each menu id to an action. The banner observer stores the latest song list in recommendedSongs,
 * and the banner click handler reads that field to pick the song id. Song lists open SongsActivity
 * with the extras "title" and "by", plus either a tag or a dod range.
 */
package com.prinelia.hogaku.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.cydanex.lib.Shadow;
import com.prinelia.hogaku.App;
import com.prinelia.hogaku.BaseActivity;
import com.prinelia.hogaku.MainActivity;
import com.prinelia.hogaku.PlayActivity;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.SearchActivity;
import com.prinelia.hogaku.SongRepository;
import com.prinelia.hogaku.SongsActivity;
import com.prinelia.hogaku.adapter.GridSpacingDecoration;
import com.prinelia.hogaku.adapter.TagAdapter;
import com.prinelia.hogaku.databinding.MainActivityBinding;
import com.prinelia.hogaku.fifty.FiftyActivity;
import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.AlipayChecker;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.ConfigManager;
import com.prinelia.hogaku.util.NavUtils;
import com.prinelia.hogaku.util.TagRepository;
import com.prinelia.hogaku.view.FeedbackDialog;
import com.prinelia.hogaku.view.RewardDialog;

import java.util.List;

/**
 * Main screen: recommended banner, level buttons, tag grid, a search button and a drawer menu that
 * starts every other part of the app.
 */
public class DrawerActivity extends BaseActivity {

    private MainActivityBinding binding;
    private List<Song> recommendedSongs;

    /**
     * Bound into the layout as its handler. The level buttons call it to open SongsActivity
     * filtered by "dod" over the range from dodStart to dodEnd, as given.
     */
    public class DodSelector {
        public void startSongsInRange(String title, int dodStart, int dodEnd) {
            Intent intent = new Intent(DrawerActivity.this, SongsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("by", "dod");
            intent.putExtra("dodStart", dodStart);
            intent.putExtra("dodEnd", dodEnd);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_drawer);
        binding.setHandler(new DodSelector());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));

        SongRepository repository = ((App) getApplication()).getSongRepository();
        // Observing the catalogue is what seeds the database on the first run.
        repository.allSongs.observe(this, songs -> {
        });
        // Each emission rebuilds the banner's pages from the new list and keeps that list for the
        // click handler below.
        repository.getRecommendedSongs().observe(this, songs -> {
            recommendedSongs = songs;
            // The indicator drawables are listed as unselected then selected: dot_trans for the
            // other pages and dot_pink for the current one. Pages turn every 4000 ms.
            binding.banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerViewHolder(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.holder_song;
                }
            }, songs).setPageIndicator(new int[]{R.drawable.dot_trans, R.drawable.dot_pink})
                    .startTurning(4000L)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        });
        // The click position indexes recommendedSongs, so it relies on the observer above having
        // stored the list the banner was built from.
        binding.banner.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("songId", recommendedSongs.get(position).getId());
            startActivity(intent);
        });

        binding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        TagAdapter tagAdapter = new TagAdapter(TagRepository.getTags());
        tagAdapter.setOnItemClickListener(tag -> startSongs(tag, "tag", tag));
        binding.recycler.setAdapter(tagAdapter);
        binding.recycler.addItemDecoration(new GridSpacingDecoration());
        // Nested scrolling is turned off so the grid hands its scrolling to its parent rather than
        // scrolling on its own.
        binding.recycler.setNestedScrollingEnabled(false);

        findViewById(R.id.fab).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));

        // Header view 0 is the navigation header. Its version text is built from the installed
        // version name.
        TextView versionView = binding.navigation.getHeaderView(0).findViewById(R.id.tv_version);
        versionView.setText("版本 " + AppUtils.getVersionName(this));
        binding.navigation.setNavigationItemSelectedListener(item -> {
            // The drawer closes at once, without animation, before the chosen item starts its
            // screen or dialog.
            binding.drawer.closeDrawer(GravityCompat.START, false);
            return onDrawerItem(item);
        });

        NavUtils.showUpdatePrompt(this);
    }

    /**
     * Returns true for each menu id it handles, so the navigation view treats that item as
     * selected. Any other id returns false.
     */
    private boolean onDrawerItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_all_songs:
                startSongs("全部歌曲", "all", null);
                return true;
            case R.id.nav_collected:
                startSongs("我的收藏", "collect", null);
                return true;
            case R.id.nav_downloaded:
                startActivity(new Intent(this, DownloadedActivity.class));
                return true;
            case R.id.nav_fifty:
                startActivity(new Intent(this, FiftyActivity.class));
                return true;
            case R.id.nav_main:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.nav_beg:
                NavUtils.openBegActivity(this);
                return true;
            case R.id.nav_reward:
                new RewardDialog(this).show();
                return true;
            case R.id.nav_feedback:
                new FeedbackDialog(this).show();
                return true;
            case R.id.nav_rate:
                AppUtils.rateApp(this);
                return true;
            case R.id.nav_web:
                // The web address comes from remote config under "url_web", with a built-in
                // fallback when the key is missing.
                NavUtils.openWebView(this, ConfigManager.getString("url_web", "https://pages.example/"));
                return true;
            case R.id.nav_alipay:
                // The code from remote config is handed on only when the payment app is found on
                // the device. Otherwise a toast is shown instead.
                if (AlipayChecker.isAlipayInstalled(this)) {
                    AppUtils.copyAndOpenAlipay(this, ConfigManager.getString("alipay_code", ""));
                } else {
                    AppUtils.showToast("没有安装支付宝");
                }
                return true;
            case R.id.nav_protocol:
                Shadow.sharedInstance().showProtocol(this);
                return true;
            case R.id.nav_privacy:
                Shadow.sharedInstance().showPrivacy(this);
                return true;
            default:
                return false;
        }
    }

    /**
     * Used by the drawer's full and collected lists with a null tag, and by a tag tap, which
     * passes the tag as both the title and the tag extra.
     */
    private void startSongs(String title, String by, String tag) {
        Intent intent = new Intent(this, SongsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("by", by);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }
}
