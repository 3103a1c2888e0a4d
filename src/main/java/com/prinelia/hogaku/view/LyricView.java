/*
 * Shows one Lyric through a data-bound layout and lays out its words in a flow layout, one
 * inflated item per Word. Each bindLyric call clears the previous items, builds a new adapter over
 * the lyric's word list, and routes item clicks to the registered WordClickListener with the
 * clicked Word.
 */
package com.prinelia.hogaku.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinelia.hogaku.databinding.LyricWordsBinding;
import com.prinelia.hogaku.databinding.WordItemBaseBinding;
import com.prinelia.hogaku.list_test.BaseListAdapter;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.Word;
import com.cydanex.lib.R;

import java.util.List;

public class LyricView extends LinearLayout {
    private LyricWordsBinding binding;
    private WordClickListener listener;

    /**
     * May be set before or after bindLyric, because the click handler reads this field at click
     * time; with no listener, clicks are ignored.
     */
    public void setOnWordClickLis(WordClickListener lis) {
        this.listener = lis;
    }
    public interface WordClickListener{
        void onWordClick(Word word);
    }


    private Context context;


    public LyricView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_lyric, this, true);

    }

    public void bindLyric(Lyric lyric) {
        binding.setLyric(lyric);
        // Clearing first means a lyric with null words leaves the flow layout empty rather than
        // showing the previous lyric's words.
        binding.flowLayout.clear();
        List <Word> words = lyric.getWords();
        if (words != null) {
            WordAdapter wa = new WordAdapter(words);
            binding.flowLayout.setAdapter(wa);
            binding.flowLayout.setOnItemClickListener((position, view) -> {
                if(listener!=null){
                    listener.onWordClick(words.get(position));
                }
            });
        }
    }


    /**
     * Keeps its own reference to the word list so getView can read a word by position.
     */
    class WordAdapter extends BaseListAdapter<Word> {
        List<Word> items;
        WordAdapter(List<Word> words) {
            super(words);
            items = words;
        }

        @Override
        public View getView(int position) {
            // Each call inflates and binds a new item view; no view is reused between calls.
            View localView = LayoutInflater.from(LyricView.this.context).inflate(R.layout.item_word, null);
            WordItemBaseBinding wordItemBaseBinding = DataBindingUtil.bind(localView);
            wordItemBaseBinding.setWord(items.get(position));
            return localView;

        }
    }

}
