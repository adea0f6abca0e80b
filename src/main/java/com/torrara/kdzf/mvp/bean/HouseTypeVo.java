/*
 * One floor-plan entry with type, area, price, unit price and image, all strings set through
 * setters. It is Serializable so it can be passed between screens.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;

/**
 * 户型：以 JSON 存在标题为"户型"的 product_detail 里
 */
public class HouseTypeVo implements Serializable {

    private String type;
    private String area;
    private String price;
    private String unitPrice;
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * unitPrice can be set but has no getter, so only code that reads fields directly can see it.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
