/*
 * One tag row with an id, its text and an int type that groups tags, all read-only.
 */
package com.torrara.kdzf.mvp.bean;

/**
 * 标签（tags/findAllList），type 区分标签组
 */
public class HouseCharBean {

    private int id;
    private String tag;
    private int type;

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
