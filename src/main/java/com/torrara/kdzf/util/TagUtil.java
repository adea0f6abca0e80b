package com.torrara.kdzf.util;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 已保存标签的回选
 */
public class TagUtil {

    /**
     * Selects in adapter the tags of beans whose ids are listed in ids ("101,103"); an empty ids leaves the
     * adapter as it is.
     */
    public static void select(TagAdapter adapter, List<HouseCharBean> beans, String ids) {
        if (!StringUtils.isNotEmpty(ids)) {
            return;
        }
        List<Integer> integerList = StringUtils.getIntegerListByids(ids);
        Set<Integer> integerSet = new HashSet<>();
        for (int i = 0, size = beans.size(); i < size; i++) {
            for (Integer j : integerList) {
                if (j == beans.get(i).getId()) {
                    integerSet.add(i);
                }
            }
        }
        adapter.setSelectedList(integerSet);
    }
}
