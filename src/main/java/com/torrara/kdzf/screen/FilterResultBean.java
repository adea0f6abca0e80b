package com.torrara.kdzf.screen;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选结果：popupType 0 区域(itemId 为区域下标, childId -1 为不限), 1/2/4/5 列表, 3 更多(selectList)
 */
public class FilterResultBean {
    private int popupType;
    private String name;
    private int itemId;
    private int childId;
    private List<MulTypeBean> selectList = new ArrayList<>();

    public FilterResultBean() {
    }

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

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public List<MulTypeBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<MulTypeBean> selectList) {
        this.selectList = selectList;
    }

    public static class MulTypeBean {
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
