/*
 * Shows the fifty-sound kana table in two views: a five-column grid of all fifty entries and a
 * horizontal pager of one card per entry. Both views share one list of KanaItem objects, built
 * from three parallel chart strings. The current entry is tracked by selectedIndex together with
 * each item's selected flag. Tapping a grid tile moves the selection, scrolls the pager to that
 * card and plays its sound; dragging the pager moves the selection to the card that comes fully
 * into view. onCreate builds the list and the pager, and the grid waits for the first window focus
 * change, when the layout has a measured height.
 */
package com.prinelia.hogaku.fifty;

import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinelia.hogaku.BaseActivity;
import com.prinelia.hogaku.databinding.DualRecyclerBinding;
import com.prinelia.hogaku.databinding.SongInfoBinding;
import com.prinelia.hogaku.util.MusicPlayer;
import com.cydanex.lib.R;

import java.util.ArrayList;
import java.util.List;

public class FiftyActivity extends BaseActivity {

    /**
     * The three charts are parallel: once spaces are removed, index i of the hiragana and katakana
     * strings and token i of the romaji string describe the same sound, listed row by row in
     * groups of five.
     */
    private String hiraganaChart = "あいうえお かきくけこ さしすせそ たちつてと なにぬねの はひふへほ まみむめも やいゆえよ らりるれろ わいうえを";
    private String katakanaChart = "アイウエオ カキクケコ サシスセソ タチツテト ナニヌネノ ハヒフヘホ マミムメモ ヤイユエヨ ラリルレロ ワイウエヲ";
    private String romajiChart = "a i u e o ka ki ku ke ko sa si su se so ta ti tu te to na ni nu ne no ha hi hu he ho ma mi mu me mo ya i yu e yo ra ri ru re ro wa i u e wo";

    private DualRecyclerBinding binding;

    private int itemHeight;

    private FragmentActivity activity;
    private List<KanaItem> kanaList;
    private LinearLayoutManager layoutManager;

    private boolean scrolling;
    private int selectedIndex = 0;

    public FiftyActivity() {
        // Kanji sources of the kana and hints for them; built but not used
        String[] kanaKanji = {"安", "以", "宇", "衣", "於", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] kanjiMnemonics = {"阿的耳朵旁", "伊的人字旁", "宇的宝盖头",
                "江的右边工", "於的左边方", "加的左边力", "幾的下面", "久的变形",
                "介的左半边", "己的上面", "散的左上角", "之的变形", "须的右边变形",
                "世的变形", "曾的上面两点", "多的一半", "千的变形", "川的变形", "天的变形",
                "止的右边", "奈的左上角", "二", "奴的右边", "祢的左边", "乃的左边撇", "八变形",
                "比的一半", "不的左上角", "部的变形", "保的右下角", "万的变形", "三的变形",
                "牟的上面", "女的右下角", "毛的下面", "也的右上角", "伊的人字旁", "由的一部分",
                "江的右边工", "与的下面", "良的上面", "利的右边", "流的右下角", "礼的右边", "吕的一半", "和的变形", "伊的人字旁", "宇的宝盖头",
                "江的右边工", "乎的变形"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // binding must be set before setupLists runs, because setupLists reaches secondRecycler
        // through it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_fifty);
        setupLists();
    }

    private void setupLists() {
        kanaList = new ArrayList<>();

        // Spaces only mark the rows; removing them leaves one kana per char, so each char's index
        // matches its romaji token.
        hiraganaChart = hiraganaChart.replace(" ", "");
        char[] hiraganaChars = hiraganaChart.toCharArray();

        katakanaChart = katakanaChart.replace(" ", "");
        char[] katakanaChars = katakanaChart.toCharArray();

        String[] romas = romajiChart.split(" ");
        // The loop count comes from the hiragana chars, so the katakana and romaji charts need at
        // least that many entries or the indexing throws.
        for (int i = 0; i < hiraganaChars.length; i++) {
            KanaItem item = new KanaItem();
            item.setHiragana("" + hiraganaChars[i]);
            item.setKatakana("" + katakanaChars[i]);
            item.setRomaji(romas[i]);
            kanaList.add(item);
        }
        // Marks the starting selection, index 0, before any adapter binds, so the first draw
        // already shows it.
        kanaList.get(selectedIndex).setSelected(true);

        layoutManager = new LinearLayoutManager(activity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Distances above 1000 are treated as 1000
                        final int cappedDx = dx > 1000 ? 1000 : dx;
                        // Timing is computed for at most 1000 px, so a grid tap that jumps many
                        // cards, say 30 cards of 1000 px each, is timed as a single 1000 px
                        // scroll.
                        return super.calculateTimeForScrolling(cappedDx);
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.secondRecycler.setLayoutManager(layoutManager);

        KanaAdapter adapter = new KanaAdapter(activity, kanaList);
        binding.secondRecycler.setAdapter(adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.secondRecycler);
        // The scrolling flag is set only by dragging and cleared only by idle. Settling leaves the
        // flag as it was.
        binding.secondRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                Log.e("onScrollStateChanged", "-->" + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    scrolling = true;
                else if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    scrolling = false;

                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a user drag, and the settling that follows it until idle, moves the
                // selection. The pager scroll started by a grid tap never sets the flag, because
                // the tap has already chosen the selection.
                if (!scrolling)
                    return;

                // Cards are narrower than the screen, and the first card that is fully visible is
                // taken as the current one.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // -1 means no card is completely visible, which is never taken as a selection.
                if (first < 0 || selectedIndex == first)
                    return;

                // Clearing the old item before setting the new one keeps a single item selected.
                // The grid observes the same item objects, so its tiles update as well.
                kanaList.get(selectedIndex).setSelected(false);
                selectedIndex = first;
                kanaList.get(selectedIndex).setSelected(true);
            }
        });
    }

    class GridHolder extends RecyclerView.ViewHolder {
        SongInfoBinding binding;

        GridHolder(SongInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // itemHeight serves as a run-once guard: the grid is built at the first focus change after
        // the recycler has a height, which it lacks during onCreate. Fifty entries in five columns
        // make ten rows, hence the division by 10.
        if (itemHeight == 0) {
            int recyclerHeight = binding.firstRecycler.getHeight();
            itemHeight = recyclerHeight / 10;

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
            binding.firstRecycler.setLayoutManager(layoutManager);

            GridAdapter adapter = new GridAdapter(kanaList);
            binding.firstRecycler.setAdapter(adapter);
        }
    }

    /**
     * Adapts the same list the pager uses, so a selected flag set from either view redraws in
     * both.
     */
    class GridAdapter extends RecyclerView.Adapter {
        private List<KanaItem> items;

        GridAdapter(List<KanaItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SongInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_kana, parent, false);
            return new GridHolder(binding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GridHolder h = (GridHolder) holder;
            KanaItem item = items.get(position);
            h.binding.setKana(item);
            // Odd positions are shaded grey; the item's own selected flag draws yellow over the shade.
            h.binding.setShaded(position % 2 == 1);
            h.binding.getRoot().setOnClickListener((v) -> {
                if (selectedIndex != position) {
                    if (selectedIndex >= 0) {
                        items.get(selectedIndex).setSelected(false);
                    }
                    selectedIndex = position;
                    item.setSelected(true);
                }
                // This step runs even when the tile was already selected, so tapping it again
                // still brings its card into view and replays the sound.
                binding.secondRecycler.smoothScrollToPosition(position);

                // The sound asset is chosen by romaji, for example "roma/ka.mp3". The repeated
                // "i", "u" and "e" entries in the ya and wa rows reuse the files of the vowel row.
                MusicPlayer.getInstance().playAsset(activity, "roma/" + item.getRomaji() + ".mp3");
            });
        }


    }
}
