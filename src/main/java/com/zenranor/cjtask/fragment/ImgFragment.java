/*
 * Shows one image per fragment. newInstance stores the url in the arguments. initView inflates
 * fragment_img, initListener makes a tap finish the hosting activity, and loadData loads the
 * picture with Glide through ImageUtils.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.util.ImageUtils;

/**
 * One page of the image viewer: the picture at the "url" argument; a tap closes the viewer.
 */
public class ImgFragment extends BaseFragment {

    @BindView(R.id.item_iv)
    ImageView item_iv;

    /**
     * The url goes into the arguments rather than a field, because Android restores arguments when
     * it re-creates the fragment.
     */
    public static ImgFragment newInstance(String url) {
        ImgFragment fragment = new ImgFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_img, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        item_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole hosting activity, not just this page of the viewer.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Reads the url back from the arguments that newInstance set.
        ImageUtils.load(getActivity(), item_iv, getArguments().getString("url"));
    }
}
