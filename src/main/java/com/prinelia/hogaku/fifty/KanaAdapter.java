/*
 * Supplies the horizontal pager with one card per kana from the shared KanaItem list, with each
 * card sized slightly narrower than the screen. Tapping a card plays that entry's romaji sound.
 * Selection is not changed here; the activity's scroll listener handles it.
 */
package com.prinelia.hogaku.fifty;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelia.hogaku.databinding.SongMetaBinding;
import com.prinelia.hogaku.util.MusicPlayer;
import com.cydanex.lib.R;

import java.util.List;

public class KanaAdapter extends RecyclerView.Adapter {

    private int screenWidth;
    private int itemPadding;
    private Context context;
    private List<KanaItem> items;

    public KanaAdapter(Context context, List<KanaItem> items) {
        this.context = context;
        this.items = items;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // 40 dp converted to pixels once, when the adapter is constructed. On a screen 1080 px
        // wide with density 2.0, this is 80 px, which gives 1000 px cards.
        itemPadding = (int) (displayMetrics.density * 40);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        SongMetaBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_kana_card, parent, false);

        View root = binding.getRoot();
        // Inflating against the parent supplies layout params, and overriding their width makes
        // every card screenWidth minus itemPadding wide, whatever width the layout file gives.
        root.getLayoutParams().width = screenWidth - itemPadding;

        return new KanaViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        KanaViewHolder h = (KanaViewHolder) holder;
        KanaItem item = items.get(position);
        h.binding.setKana(item);
        h.binding.getRoot().setOnClickListener((v) -> {
            MusicPlayer.getInstance().playAsset(context, "roma/" + item.getRomaji() + ".mp3");
        });
    }

    class KanaViewHolder extends RecyclerView.ViewHolder {

        SongMetaBinding binding;

        KanaViewHolder(SongMetaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
