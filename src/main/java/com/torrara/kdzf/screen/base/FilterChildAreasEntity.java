/*
 * Holds one second-level filter option's id and display name, read through getters only.
 */
package com.torrara.kdzf.screen.base;

/**
 * 二级筛选项（板块 / 价格段）：id 为 -1 表示"不限"
 */
public class FilterChildAreasEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
