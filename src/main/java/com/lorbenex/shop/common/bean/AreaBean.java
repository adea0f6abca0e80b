package com.lorbenex.shop.common.bean;

import java.util.List;

/**
 * A district of the area picker (TimeUtils.TimeAre) and its blocks, read from demo_data.json.
 */
public class AreaBean {

    private String name;

    private List<String> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }
}
