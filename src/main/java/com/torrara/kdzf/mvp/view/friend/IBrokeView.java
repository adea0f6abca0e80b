/*
 * Callbacks that deliver a whole BrokeListBean list and one success signal with no payload.
 */
package com.torrara.kdzf.mvp.view.friend;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.BrokeListBean;

public interface IBrokeView extends BaseView{

    void onGetBrokeList(BrokeListBean mBrokeList);

    void onSuccess();
}
