/*
 * Carries one selection made in FilterTabView to its listener; MulTypeBean holds each option
 * chosen in a multi-group panel.
 */
package com.torrara.kdzf.screen;

import java.util.List;

/**
 * 筛选结果：itemId 为一级项的位置（区域）或价格类型，childId 为二级项 id（-1 不限，0 自定义）
 */
public class FilterResultBean {
    private int popupType;
    private String name;
    /**
     * FilterTabView sets itemId to the parent's position for area panels, the parent's id for
     * two-level price panels, and the option's position for plain lists. The more panel and type
     * 1's custom range send 0.
     */
    private int itemId;
    private int childId;
    /**
     * Only the more panel fills this; every other result passes null.
     */
    private List<MulTypeBean> selectList;

    public FilterResultBean(int popupType, String name, int itemId, int childId, List<MulTypeBean> selectList) {
        this.popupType = popupType;
        this.name = name;
        this.itemId = itemId;
        this.childId = childId;
        this.selectList = selectList;
    }

    public int getPopupType() {
        return popupType;
    }

    public String getName() {
        return name;
    }

    public int getItemId() {
        return itemId;
    }

    public int getChildId() {
        return childId;
    }

    public List<MulTypeBean> getSelectList() {
        return selectList;
    }

    /** "更多"中选中的一项 */
    public static class MulTypeBean {
        /**
         * The group's sortkey as set by FilterTabView; itemId is the option's tid.
         */
        private String typeKey;
        private String itemName;
        private int itemId;

        public MulTypeBean(String typeKey, String itemName, int itemId) {
            this.typeKey = typeKey;
            this.itemName = itemName;
            this.itemId = itemId;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemId() {
            return itemId;
        }
    }
}
