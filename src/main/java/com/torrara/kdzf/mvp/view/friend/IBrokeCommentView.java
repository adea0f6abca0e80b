/*
 * Callbacks that deliver a CommentBean and one BrokeListBean data entry as detail, plus two
 * separate success signals with no payload.
 */
package com.torrara.kdzf.mvp.view.friend;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.bean.CommentBean;

public interface IBrokeCommentView extends BaseView {

    void onGetComment(CommentBean mCommentBean);

    void onSuccess();

    /**
     * Kept apart from onSuccess so the view can tell a like result from the other success.
     */
    void onSuccessLike();

    void onGetBrokeDetail(BrokeListBean.DataBean mBrokeListBean);
}
