/*
 * Holds one first-level filter option: its id, its display name and its list of second-level
 * options, all exposed through getters only.
 */
package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * 一级筛选项（区域 / 价格类型）及其二级项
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
