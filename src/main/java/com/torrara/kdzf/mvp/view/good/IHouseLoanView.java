/*
 * A single callback that hands the view a whole HouseLoanBean result.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseLoanBean;

public interface IHouseLoanView extends BaseView{

    void onGetLoan(HouseLoanBean mHouseLoanBean);
}
