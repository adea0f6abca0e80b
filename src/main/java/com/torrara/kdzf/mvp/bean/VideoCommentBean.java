package com.torrara.kdzf.mvp.bean;

import com.torrara.kdzf.http.HttpResult;

/**
 * comments/kdFindMoreComments 的完整返回，视频评论弹窗直接用 OkHttp 请求时解析
 */
public class VideoCommentBean extends HttpResult<CommentBean> {
}
