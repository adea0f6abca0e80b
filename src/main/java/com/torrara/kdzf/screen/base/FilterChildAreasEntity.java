package com.torrara.kdzf.screen.base;

/**
 * 板块
 */
public class FilterChildAreasEntity {

    private String name;

    public String getName() {
        return name;
    }
}
