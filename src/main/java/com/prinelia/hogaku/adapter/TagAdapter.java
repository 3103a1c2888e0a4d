package com.prinelia.hogaku.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinelia.hogaku.R;
import com.prinelia.hogaku.databinding.TagBaseBinding;
import com.prinelia.hogaku.model.Tag;

import java.util.List;

/**
 * Tag tiles: caption and the drawable named by the tag's imgName; a tap reports the tag's name.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    /**
     * Receives the tag's name, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    /**
     * Held by reference, so whoever changes the list must notify the adapter.
     */
    private final List<Tag> tags;
    private OnItemClickListener listener;

    public TagAdapter(List<Tag> tags) {
        this.tags = tags;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_tag, parent, false);
        return new TagViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        final Tag tag = tags.get(position);
        Context context = holder.itemView.getContext();
        // The icon is set by hand below because it is looked up by name at bind time.
        holder.binding.setTagItem(tag);
        // getIdentifier gives 0 for an unknown name, which leaves the icon empty.
        int iconId = context.getResources().getIdentifier(tag.getImgName(), "drawable", context.getPackageName());
        holder.binding.iconView.setImageResource(iconId);
        // Applied at once so a recycled tile shows the new tag straight away.
        holder.binding.executePendingBindings();
        // The listener is read at tap time, so one set after binding still fires.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(tag.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TagBaseBinding binding;

        TagViewHolder(TagBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
