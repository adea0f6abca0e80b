/*
 * Base class for MVP fragments that load data lazily. The view is inflated from getRootViewId, and
 * once it exists initUI and initData run and prepared becomes true. lazyLoad then runs whenever
 * the fragment becomes visible while prepared is true. Visibility is reported from three places:
 * the end of onViewCreated, setUserVisibleHint when a pager changes page, and onHiddenChanged when
 * the fragment is shown or hidden. onDestroyView clears prepared, so visibility signals that
 * arrive without a view do nothing.
 */
package com.torrara.kdzf.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.torrara.kdzf.MyApplication;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> {

    protected Context context;

    /**
     * 视图与presenter已就绪，可见时才加载数据
     */
    private boolean prepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getRootViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
        // Set only after initUI and initData, so lazyLoad can never run before them.
        prepared = true;
        // Handles a fragment that was marked visible before its view existed. In that case
        // setUserVisibleHint skipped lazyLoad because prepared was still false.
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so a later visibility hint does not call lazyLoad
        // against a missing view.
        prepared = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, so lazyLoad can run several times over the fragment's
        // life.
        if (isVisibleToUser && prepared) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && prepared) {
            lazyLoad();
        }
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    /**
     * 页面可见时加载数据
     */
    protected void lazyLoad() {
    }

    public MyApplication getApp() {
        return (MyApplication) getActivity().getApplication();
    }

    /**
     * The cast requires the host activity to extend BaseActivity, otherwise it throws
     * ClassCastException.
     */
    public void toast(String msg) {
        ((BaseActivity) getActivity()).toast(msg);
    }

    public void tokenit(String msg) {
        ((BaseActivity) getActivity()).tokenit(msg);
    }

    public void finish() {
        getActivity().finish();
    }
}
