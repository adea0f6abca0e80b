/*
 * Holds one group of the "more" filter: its display name, its key, a multi-select flag and the
 * group's options, with plain getters and setters that check nothing.
 */
package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * "更多"中的一组：sortkey 作为结果的 typeKey 返回，isCan 为 1 可多选
 */
public class FilterMulSelectEntity {
    private String sortname;
    private String sortkey;
    /**
     * An int rather than a boolean; the class comment names 1 as multi-select, and nothing here
     * rejects other values.
     */
    private int isCan;
    private List<FilterSelectedEntity> sortdata;

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public int getIsCan() {
        return isCan;
    }

    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public List<FilterSelectedEntity> getSortdata() {
        return sortdata;
    }

    public void setSortdata(List<FilterSelectedEntity> sortdata) {
        this.sortdata = sortdata;
    }
}
