/*
 * One search count for one house type id, both ints and read-only.
 */
package com.torrara.kdzf.mvp.bean;

/**
 * 关键字搜索：某类房源（typeid）下的条数
 */
public class SearchBean {

    private int typeid;
    private int count;

    public int getTypeid() {
        return typeid;
    }

    public int getCount() {
        return count;
    }
}
