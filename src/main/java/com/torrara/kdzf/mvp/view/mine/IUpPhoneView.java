/*
 * Callbacks UpPhonePresenter delivers: the code response and success of the number change.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;

public interface IUpPhoneView extends BaseView {

    void onUpPhone();

    void onCode(String s);
}
