/*
 * Adds a single success callback with no payload on top of BaseView.
 */
package com.torrara.kdzf.mvp.view.friend;

import com.torrara.kdzf.mvp.base.BaseView;

public interface IAddFriendView extends BaseView{

    void onGetSuccess();
}
