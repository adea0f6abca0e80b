/*
 * View contract adding progress display and error reporting to Mosby's MvpView.
 */
package com.torrara.kdzf.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {

    void showProgress();

    void onError(Throwable e);
}
