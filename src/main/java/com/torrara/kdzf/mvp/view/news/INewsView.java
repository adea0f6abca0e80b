/*
 * News screen callbacks: a page of news and completion of a delete.
 */
package com.torrara.kdzf.mvp.view.news;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.NewsBean;

public interface INewsView extends BaseView {

    void onNewsList(NewsBean newsBean);

    void onDelete();
}
