/*
 * One facility tag with an icon string and label text. It is Serializable, so it can go into a
 * Bundle or Intent.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;

/**
 * 房源配套设施标签
 */
public class Tags implements Serializable {

    private String icon;
    private String tag;

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }
}
