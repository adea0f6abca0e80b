package com.torrara.kdzf.screen.base;

import java.util.ArrayList;
import java.util.List;

/**
 * assets 里的筛选数据 (area, price, uprice, houseType, mulSelect)
 */
public class FilterEntity {
    private List<FilterAreaEntity> area = new ArrayList<>();
    private List<FilterSelectedEntity> price = new ArrayList<>();
    private List<FilterSelectedEntity> uprice = new ArrayList<>();
    private List<FilterSelectedEntity> houseType = new ArrayList<>();
    private List<FilterMulSelectEntity> mulSelect = new ArrayList<>();

    public List<FilterAreaEntity> getArea() {
        return area;
    }

    public List<FilterSelectedEntity> getPrice() {
        return price;
    }

    public List<FilterSelectedEntity> getUprice() {
        return uprice;
    }

    public List<FilterSelectedEntity> getHouseType() {
        return houseType;
    }

    public List<FilterMulSelectEntity> getMulSelect() {
        return mulSelect;
    }
}
