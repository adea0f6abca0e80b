package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * 区域及其板块
 */
public class FilterAreaEntity {
    private int id;
    private String name;
    private List<FilterChildAreasEntity> childAreas;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FilterChildAreasEntity> getChildAreas() {
        return childAreas;
    }
}
