/*
 * Callbacks that deliver a FriendBean, a CommentBean and a detail entry, plus two distinct success
 * signals with no payload.
 */
package com.torrara.kdzf.mvp.view.friend;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;

public interface IFriendView extends BaseView {

    void onGetFriend(FriendBean mFriendBean);

    void onGetComment(CommentBean mCommentBean);

    void onSuccess();

    void onSuccessLike();

    /**
     * The detail arrives as a nested HomeBean entry, not as a FriendBean.
     */
    void onFriendDetail(HomeBean.DynamicVideosBean friendBean);
}
