package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * 区域筛选数据（assets/demo_data.json）
 */
public class FilterEntity {

    private List<FilterAreaEntity> area;

    public List<FilterAreaEntity> getArea() {
        return area;
    }
}
