package com.torrara.kdzf.screen.base;

/**
 * 板块：id -1 为不限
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
