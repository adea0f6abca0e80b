/*
 * Immutable holder of one filter tab: its label, panel type and untyped option list, the same
 * three values FilterTabView.addFilterItem takes.
 */
package com.torrara.kdzf.screen;

import java.util.List;

public class FilterInfoBean {
    private String tabName;
    private int popupType;
    private List filterData;

    public FilterInfoBean(String tabName, int popupType, List filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public List getFilterData() {
        return filterData;
    }
}
