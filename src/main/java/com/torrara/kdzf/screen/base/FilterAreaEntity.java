package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * 区域及其下属板块
 */
public class FilterAreaEntity {

    private String name;
    private List<FilterChildAreasEntity> childAreas;

    public String getName() {
        return name;
    }

    public List<FilterChildAreasEntity> getChildAreas() {
        return childAreas;
    }
}
