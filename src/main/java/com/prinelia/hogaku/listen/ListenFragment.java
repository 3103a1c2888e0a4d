/*
 * Builds the listen page from a data-bound layout: an auto-turning banner of recommended songs, a
 * two-column grid of tags, and dod clicks that the layout routes to DodListener. Songs arrive from
 * ListenViewModel as LiveData, and each emission rebuilds the banner pages and stores the list so
 * banner clicks can find the song id. Every click starts the next screen through the activity
 * captured in onCreate, which the fragment lifecycle runs before onCreateView.
 */
package com.prinelia.hogaku.listen;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.PlayActivity;
import com.prinelia.hogaku.SongsActivity;
import com.prinelia.hogaku.adapter.GridSpacingDecoration;
import com.prinelia.hogaku.adapter.TagAdapter;
import com.prinelia.hogaku.databinding.HomeBaseBinding;
import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.TagRepository;
import com.cydanex.lib.R;

import com.google.gson.Gson;
import logging.core.Logger;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ListenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ListenFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";


    private FragmentActivity activity;
    private HomeBaseBinding binding;
    private ListenViewModel viewModel;
    /**
     * Latest list emitted by the view model. The banner click reads it at click time, so a page
     * index always refers to the list those pages were built from.
     */
    private List<Song> songs;




    public ListenFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ListenFragment.
     */
    public static ListenFragment newInstance(String param1)
    {
        ListenFragment fragment=new ListenFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1, param1);
        // Arguments set on a fragment survive re-creation by the system, unlike constructor
        // parameters, which is why the public constructor stays empty.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity=getActivity();
        if(getArguments()!=null)
        {
            getArguments().getString(ARG_PARAM1);
        }

        // Scoped to this fragment, so the same ListenViewModel and its LiveData outlive view
        // re-creation and configuration changes while the fragment lives.
        viewModel=ViewModelProviders.of(this).get(ListenViewModel.class);
    }

    /**
     * Handler object given to the binding; as an inner class it reaches the fragment's activity
     * field. The "by" extra marks which kind of listing is asked for: "dod" here with its start
     * and end bounds, "tag" in the tag click.
     */
    public class DodListener
    {
        public void onDodClick(String title, int dodStart, int dodEnd)
        {
            Intent intent=new Intent(activity,SongsActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("by", "dod");
            intent.putExtra("dodStart",dodStart);
            intent.putExtra("dodEnd",dodEnd);
            activity.startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_listen,container,false);

        binding=DataBindingUtil.bind(view);

        // Observes with the view's lifecycle, so the observer goes with the view it fills and each
        // onCreateView has exactly one.
        viewModel.getSongs().observe(getViewLifecycleOwner(), songs -> {
            this.songs=songs;
            // Each emission replaces all pages with the new list, and startTurning(4000L) advances
            // one page every 4000 ms; the two drawables serve as the indicator's dot states.
            binding.banner.setPages(new BannerHolderFactory(ListenFragment.this), this.songs)
                    .setPageIndicator(new int[]{xjp.vbn552d.ui123jz.oy0098t.R.drawable.dot_trans,
                            xjp.vbn552d.ui123jz.oy0098t.R.drawable.dot_pink})
                    .startTurning(4000L);
            binding.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // Set again on every emission; i is the page position and indexes this.songs directly
            // because pages and field come from the same list, e.g. the third page opens the song
            // at index 2.
            binding.banner.setOnItemClickListener(i -> {
                Intent intent=new Intent(activity, PlayActivity.class);
                intent.putExtra("songId",this.songs.get(i).getId());
                activity.startActivity(intent);
            });

            for (Song song : this.songs) {
                Logger.log("-->%s", new Gson().toJson(song));
            }
        });


        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity,2));
        TagAdapter tagAdapter=new TagAdapter(TagRepository.getTags());
        binding.recyclerView.setAdapter(tagAdapter);
        // A tag click sends the tag as both the title and the "tag" extra, with "by" set to "tag".
        tagAdapter.setOnItemClickListener(tag -> {
            Logger.log("-->%s",tag);
            Intent intent=new Intent(activity, SongsActivity.class);
            intent.putExtra("title",tag);
            intent.putExtra("by","tag");
            intent.putExtra("tag",tag);
            activity.startActivity(intent);
        });
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration());
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.setListener(new DodListener());

        return view;
    }



}
