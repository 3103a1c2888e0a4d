/*
 * Supplies the rows of SearchActivity's search history layout, inflating one item_search_history
 * view per position and showing that position's query text.
 */
package com.prinelia.hogaku;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.list_test.BaseListAdapter;
import com.cydanex.lib.R;

import java.util.List;

class SearchResultAdapter extends BaseListAdapter {

    final SearchActivity activity;
    final List<String> searchTexts;

    /**
     * texts goes to BaseListAdapter while getView reads searchTexts; SearchActivity passes the
     * same list for both.
     */
    SearchResultAdapter(SearchActivity activity, List<String> texts, List<String> searchTexts) {
        super(texts);
        this.activity = activity;
        this.searchTexts = searchTexts;
    }

    @Override
    public View getView(int position) {
        // A new view is inflated on every call, with no parent, using the owning SearchActivity's
        // activity field as the context.
        View tagView = LayoutInflater.from(activity.activity).inflate(R.layout.item_search_history, null);
        TextView textView = tagView.findViewById(xjp.vbn552d.ui123jz.oy0098t.R.id.tv_search);
        textView.setText(searchTexts.get(position));
        return tagView;
    }

}
