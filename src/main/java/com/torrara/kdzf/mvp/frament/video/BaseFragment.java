/*
 * Stores the attached Context and inflates getLayoutId without attaching the view to the
 * container. Once the view exists it calls initView and then loadData, once for each view
 * creation. Unlike the MVP BaseFragment it does not react to visibility.
 */
package com.torrara.kdzf.mvp.frament.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视频页的 Fragment 基类：填充 getLayoutId()，视图建好后 initView() 再 loadData()
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that loadData can fill views it has set up.
        initView();
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();
}
