package com.prinelia.hogaku.subtitle;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelia.hogaku.databinding.TextViewBinding;
import com.cydanex.lib.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SubtitleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubtitleFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private TextViewBinding binding;

    public SubtitleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SubtitleFragment.
     */
    public static SubtitleFragment newInstance(String param1) {
        SubtitleFragment fragment = new SubtitleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The argument is read and then discarded, so param1 has no effect on this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater
                .inflate(R.layout.fragment_me, container, false);

        // Binding the root that was inflated above requires that view to come from a data-binding
        // layout. Otherwise bind fails and the click listener line throws.
        binding = DataBindingUtil.bind(root);
        // The listener is empty, so clicks on the text are taken and do nothing.
        binding.textView.setOnClickListener((v)->{

        });
        return root;
    }
}
