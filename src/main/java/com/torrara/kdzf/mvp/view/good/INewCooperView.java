/*
 * A single success callback with no payload, on top of BaseView.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;

public interface INewCooperView extends BaseView{

    void onSuccess();
}
