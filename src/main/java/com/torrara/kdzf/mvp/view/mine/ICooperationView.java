/*
 * Callbacks for cooperation screens: the list, one entry's detail, and success of an action.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.CooperationListBean;

public interface ICooperationView extends BaseView {

    void onCooperationList(CooperationListBean s);

    void onCooperationDetail(CooperationListBean.DataBean s);

    void onSuccess();
}
