/*
 * Callbacks that deliver a GoodDetailBean, a list of image URL strings and a success signal with
 * no payload.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.GoodDetailBean;

import java.util.List;

public interface IGoodDetailView extends BaseView{

    void onSuccess();

    void onUpImg(List<String> mImgUrl);

    void onGetGoodDetail(GoodDetailBean mOrderDetailBean);
}
