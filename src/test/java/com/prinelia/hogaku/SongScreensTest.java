/*
 * Covers SongsActivity's lists and SearchActivity over the catalogue seeded in seedCatalogue.
 * Expected rows are given as song ids and turned into names by position in the seeded list, where
 * id n is at index n-1. Those names are compared with the second text of each row, after the
 * RecyclerView is measured and laid out at 1080 by 8000 so that every row is bound. The search
 * tests check which songs each query shows and the order of the history tags. They also check that
 * a data change re-answers only the latest query, and how empty, unmatched and over-long queries
 * are handled.
 */
package com.prinelia.hogaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.PrefsHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The song lists and search, over the catalogue seeded as the main screen does. */
public class SongScreensTest extends AppTest {

    /**
     * The latest seeded list from the repository; tests edit songs taken from it.
     */
    private final AtomicReference<List<Song>> stored = new AtomicReference<>();

    @Before
    public void seedCatalogue() throws Exception {
        SongRepository repository = app.getSongRepository();
        // allSongs is observed as the main screen does, so the catalogue gets seeded.
        repository.allSongs.observeForever(songs -> { });
        repository.getAllSongs().observeForever(stored::set);
        waitFor(() -> stored.get() != null && stored.get().size() == 8);
        // Seeding also writes version 7 to the prefs, and every test waits for that.
        waitFor(() -> PrefsHolder.getPrefs().getInt("songsVersion", 0) == 7);
    }

    @Test
    public void songListsByTagLevelCollectedAndAllOpenThePlayer() throws Exception {
        // Indexes 1 and 4, ids 2 and 5, are collected, which the collect list then checks.
        for (int i : new int[]{1, 4}) {
            Song song = stored.get().get(i);
            song.setCollect(true);
            app.getSongRepository().updateSong(song);
        }
        // Tag 推荐 shows songs 1, 2 and 6; its row at index 2 is song 6, clicked below.
        Activity byTag = songs(new Intent().putExtra("by", "tag").putExtra("tag", "推荐"), 1, 2, 6);
        // dodStart 0 and dodEnd 2 select songs 1, 4 and 6.
        songs(new Intent().putExtra("by", "dod").putExtra("dodStart", 0).putExtra("dodEnd", 2), 1, 4, 6);
        songs(new Intent().putExtra("by", "collect"), 2, 5);
        // all lists the 8 songs in id order.
        songs(new Intent().putExtra("by", "all"), 1, 2, 3, 4, 5, 6, 7, 8);

        rows(byTag).getChildAt(2).performClick();
        Intent play = shadowOf(byTag).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(6L, play.getLongExtra("songId", 0));
    }

    @Test
    public void searchMatchesFieldsKeepsHistoryAndClearsIt() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = searchView(activity);
        // Each query must show exactly the given ids; for example, 摇滚 gives songs 3 and 8.
        search(activity, searchView, "水野", 1);
        search(activity, searchView, "摇滚", 3, 8);
        search(activity, searchView, "航海", 7);
        search(activity, searchView, "星屑", 6);
        ViewGroup tags = activity.findViewById(R.id.af_search);
        // The history lists queries newest first.
        waitFor(() -> texts(tags).equals(Arrays.asList("星屑", "航海", "摇滚", "水野")));

        // Tapping the third tag reruns 摇滚 and moves it to the front of the history.
        tags.getChildAt(2).performClick();
        assertEquals("摇滚", searchView.getQuery().toString());
        waitFor(() -> texts(tags).equals(Arrays.asList("摇滚", "星屑", "航海", "水野")));
        waitFor(() -> shows(activity, 3, 8));
        // A changed song re-runs the queries; only the latest one may answer.
        int answers = searchEvents("+摇滚");
        Song changed = stored.get().get(0);
        changed.setCollect(true);
        app.getSongRepository().updateSong(changed);
        // Updating a song makes the current query answer again.
        waitFor(() -> searchEvents("+摇滚") > answers);
        // Runs the looper for about half a second more, giving any late answer for an earlier
        // query time to arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 水野 was answered only once, so the update re-ran nothing for that earlier query.
        assertEquals(1, searchEvents("+水野"));
        assertEquals(Arrays.asList("摇滚", "星屑", "航海", "水野"), texts(tags));
        assertTrue(shows(activity, 3, 8));

        // An empty query shows the history group, and bt_delete hides it again.
        searchView.setQuery("", false);
        Group history = find(activity.getWindow().getDecorView(), Group.class);
        waitFor(() -> history.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.bt_delete).performClick();
        waitFor(() -> history.getVisibility() == View.GONE);
    }

    @Test
    public void searchWithoutMatchToastsAndOverFortyCharsIsIgnored() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = searchView(activity);
        // Forty x characters, made by replacing 40 NUL chars.
        String forty = new String(new char[40]).replace('\0', 'x');
        // The 41-character query is ignored and never reaches the history.
        searchView.setQuery(forty + "x", true);
        searchView.setQuery(forty, true);
        ViewGroup tags = activity.findViewById(R.id.af_search);
        waitFor(() -> texts(tags).equals(Arrays.asList(forty)));
        // The 40-character query matches nothing, so it shows a toast.
        assertEquals("啥也没搜到", ShadowToast.getTextOfLatestToast());
        // Picked out by its content description among the screen's image views.
        ImageView nothingFound = find(activity.getWindow().getDecorView(), ImageView.class, "没有找到");
        waitFor(() -> nothingFound.getVisibility() == View.VISIBLE);
        search(activity, searchView, "水野", 1);
        waitFor(() -> texts(tags).equals(Arrays.asList("水野", forty)));
    }

    /** How many search events the analytics stand-in logged for this sign and query, e.g. "+水野". */
    private static int searchEvents(String query) {
        // Counts AnalyticsHelper lines that start with search= and end with the given text; the
        // match uses only the end of the line.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsHelper")) {
            if (item.msg.startsWith("search=") && item.msg.endsWith(query)) count++;
        }
        return count;
    }

    /** Starts SongsActivity with the intent's extras and waits for its rows to be the songs with these ids. */
    private Activity songs(Intent extras, long... ids) throws Exception {
        Activity activity = Robolectric.buildActivity(SongsActivity.class,
                new Intent(app, SongsActivity.class).putExtras(extras)).setup().get();
        waitFor(() -> shows(activity, ids));
        return activity;
    }

    private void search(Activity activity, SearchView searchView, String query, long... ids)
            throws Exception {
        searchView.setQuery(query, true);
        waitFor(() -> shows(activity, ids));
    }

    /**
     * True only when the adapter exists, its item count equals the number of ids, and the laid-out
     * rows show those names in order.
     */
    private boolean shows(Activity activity, long... ids) {
        RecyclerView.Adapter<?> adapter = find(activity.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        return adapter != null && adapter.getItemCount() == ids.length && names(activity).equals(names(ids));
    }

    private List<String> names(long... ids) {
        List<String> names = new ArrayList<>();
        // Relies on ids matching positions in the seeded list: id n sits at index n-1.
        for (long id : ids) names.add(stored.get().get((int) id - 1).getName());
        return names;
    }

    /** The song names the screen's list shows, one per row (a row's second text is the name). */
    private static List<String> names(Activity activity) {
        RecyclerView list = rows(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(texts(list.getChildAt(i)).get(1));
        }
        return names;
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // A fixed 1080 by 8000 layout lets rows be created without a real window, and it is tall
        // enough that all eight rows of the all list are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static SearchView searchView(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The SearchView is the action view of the toolbar's menu_search item.
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth-first, so texts come in child order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String description) {
        // Depth-first search for the first view of the type; when a description is given, the
        // view's content description must equal it, and a missing description compares as the text
        // null.
        if (type.isInstance(view) && (description == null
                || description.contentEquals(String.valueOf(view.getContentDescription())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
