package com.torrara.kdzf.screen.base;

/**
 * 筛选项：tid -1 为不限，selected 1 为已选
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
