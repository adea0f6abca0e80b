/*
 * Collects house search filters in a single object that is built only through setters and then
 * sent as JSON. Most filters are strings, but typeid, memberid and mapStatus are boxed Integer
 * fields. Those three stay null until their setter is called, so a serializer that skips nulls
 * leaves them out of the request. typeid holds one category and typeids holds several, and
 * latitudeLongitude and mapStatus describe a map query.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;

/**
 * 房源搜索条件，以 JSON 提交给 product/kdFindAll、kdFindForMine、kdFindAllForMap
 */
public class SearchProductVo implements Serializable {

    /**
     * The page number is kept as a string, not an int.
     */
    private String currentPage;
    private String token;
    /**
     * Boxed so that an unset type stays null rather than 0. setTypeid takes an int, which is
     * autoboxed.
     */
    private Integer typeid;
    private String typeids;//多个类型，如 "1,2,3"
    /**
     * Also boxed and null until setMemberid is called.
     */
    private Integer memberid;
    private String name;
    private String district;//上海市-上海市-区-板块
    private String area;
    private String price;
    private String unitPrice;
    private String houseType;
    private String tags;
    private String decoration;
    /**
     * Sort order and the other filters below are free strings whose accepted values are set by the
     * server.
     */
    private String sort;
    private String status;
    private String type;
    private String from;
    private String category;
    private String opentime;
    private String age;
    private String floor;
    private String way;
    private String rentWay;
    private String latitudeLongitude;//地图可视范围 "纬度1,经度1,纬度2,经度2"
    /**
     * Boxed like typeid, and setMapStatus takes an int.
     */
    private Integer mapStatus;//1 区域 2 板块 3/4 楼盘

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setTypeids(String typeids) {
        this.typeids = typeids;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setRentWay(String rentWay) {
        this.rentWay = rentWay;
    }

    public void setLatitudeLongitude(String latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }

    public void setMapStatus(int mapStatus) {
        this.mapStatus = mapStatus;
    }
}
