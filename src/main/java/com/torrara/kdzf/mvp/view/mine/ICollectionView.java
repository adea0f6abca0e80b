/*
 * Callbacks for a collection screen: a page of house listings, and success.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseListBean;

public interface ICollectionView extends BaseView {

    void onCollectList(HouseListBean s);

    void onSuccess();
}
