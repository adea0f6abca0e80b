/*
 * Holds the whole filter data set in five lists. Areas and unit-price groups share the two-level
 * FilterAreaEntity shape. Price and house type are flat FilterSelectedEntity lists, and the "more"
 * groups are FilterMulSelectEntity entries; all are exposed through getters only.
 */
package com.torrara.kdzf.screen.base;

import java.util.List;

/**
 * assets 中筛选数据（区域、价格、户型、更多）
 */
public class FilterEntity {
    private List<FilterAreaEntity> area;
    private List<FilterSelectedEntity> price;
    private List<FilterAreaEntity> uprice;
    private List<FilterSelectedEntity> houseType;
    private List<FilterMulSelectEntity> mulSelect;

    public List<FilterAreaEntity> getArea() {
        return area;
    }

    public List<FilterSelectedEntity> getPrice() {
        return price;
    }

    public List<FilterAreaEntity> getUprice() {
        return uprice;
    }

    public List<FilterSelectedEntity> getHouseType() {
        return houseType;
    }

    public List<FilterMulSelectEntity> getMulSelect() {
        return mulSelect;
    }
}
