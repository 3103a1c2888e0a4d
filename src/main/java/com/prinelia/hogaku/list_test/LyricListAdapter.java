/*
 * Binds a list of lyric lines to a RecyclerView, one LyricView per line, and turns a tap on a line
 * or on any of its words into one position callback. Each holder's click handlers are set once,
 * when its view is made. The position is looked up only when a tap happens, so a recycled holder
 * reports the line it shows at that moment.
 */
package com.prinelia.hogaku.list_test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.view.LyricView;

import java.util.List;

/**
 * One {@link LyricView} per lyric line; a tap on a line, or on one of its words, reports the
 * line's position.
 */
public class LyricListAdapter extends RecyclerView.Adapter<LyricListAdapter.LyricViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<Lyric> lyrics;
    private OnItemClickListener listener;

    public LyricListAdapter(Context context, List<Lyric> lyrics) {
        this.context = context;
        this.lyrics = lyrics;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LyricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LyricView view = new LyricView(context);
        // The line takes the list's full width and grows in height to fit its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LyricViewHolder holder = new LyricViewHolder(view);
        view.setOnClickListener(v -> onLineClick(holder));
        // Word views are clickable and would swallow the tap, so a word tap counts for its line.
        view.setOnWordClickLis(word -> onLineClick(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(LyricViewHolder holder, int position) {
        ((LyricView) holder.itemView).bindLyric(lyrics.get(position));
    }

    @Override
    public int getItemCount() {
        return lyrics.size();
    }

    private void onLineClick(LyricViewHolder holder) {
        // The position is resolved at tap time. A holder whose item was just removed yields
        // NO_POSITION, and that tap is dropped, as it is when no listener is set.
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }

    static class LyricViewHolder extends RecyclerView.ViewHolder {
        LyricViewHolder(LyricView view) {
            super(view);
        }
    }
}
