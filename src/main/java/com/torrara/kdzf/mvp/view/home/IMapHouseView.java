/*
 * Callbacks that deliver MapHouseBean results for two separate calls, a plain one and a search,
 * plus a HouseCharBean list.
 */
package com.torrara.kdzf.mvp.view.home;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.MapHouseBean;

import java.util.List;

public interface IMapHouseView extends BaseView{

    void onMapHouse(MapHouseBean mMapHouseBean);

    /**
     * Uses the same bean type as onMapHouse, so only the method that is called tells the view
     * which request produced the result.
     */
    void onSearchMapHouse(MapHouseBean mMapHouseBean);

    void onAddHouse(List<HouseCharBean> houseChars);
}
