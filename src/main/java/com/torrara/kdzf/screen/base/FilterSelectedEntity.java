/*
 * Holds one flat filter option, with an id, a display name and an int selection flag, behind plain
 * getters and setters that check nothing.
 */
package com.torrara.kdzf.screen.base;

/**
 * 筛选项：tid 为 -1 表示"不限"，selected 为 1 表示选中
 */
public class FilterSelectedEntity {
    private int tid;
    private String name;
    private int selected;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
