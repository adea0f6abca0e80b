/*
 * Callbacks for a report result with no payload, a code passed as a plain string, and a
 * HouseCharBean list.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseCharBean;

import java.util.List;

public interface IReportView extends BaseView {

    void onReport();

    void onCode(String code);

    void onAddHouse(List<HouseCharBean> houseChars);
}
