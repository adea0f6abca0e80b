/*
 * Callbacks that deliver a CommentBean to the view and signal a success with no payload.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.CommentBean;

public interface ICommentView extends BaseView {

    void onGetComment(CommentBean mCommentBean);

    void onSuccess();
}
