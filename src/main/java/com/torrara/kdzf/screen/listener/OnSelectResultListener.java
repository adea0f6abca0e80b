/*
 * Callback for filter results, with one method for a single chosen item and one for a list of
 * items.
 */
package com.torrara.kdzf.screen.listener;

import com.torrara.kdzf.screen.FilterResultBean;

import java.util.List;

public interface OnSelectResultListener {

    void onSelectResult(FilterResultBean resultBean);

    /** 多选列表（popupType 4）的结果 */
    void onSelectResultList(List<FilterResultBean> resultBeans);
}
