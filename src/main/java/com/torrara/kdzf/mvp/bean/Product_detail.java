/*
 * A title and detail pair with setters only. Code fills it and serialization reads it, since it
 * has no getters.
 */
package com.torrara.kdzf.mvp.bean;

/**
 * 房源详情条目，列表以 JSON 提交为 product_details_string
 */
public class Product_detail {

    private String title;
    private String detail;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
