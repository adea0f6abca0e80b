/*
 * Wraps one page of house listings. Each DataBean is one listing and is Serializable, so it can be
 * passed in a Bundle or Intent. Most fields are strings exactly as received, including number-like
 * ones such as area, price and unitPrice, so callers must parse them before doing arithmetic.
 * member links to a HouseDetailBean.MemberBean.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源列表（每页 15 条）
 */
public class HouseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        /**
         * A string, so it is compared with equals or parsed. It is not an int like
         * SearchProductVo.typeid.
         */
        private String typeid;//1,2,3 新房 4 二手房 5,6 写字楼/商铺出售 7,8 租房 9,10 写字楼/商铺出租
        private String image;
        private String name;
        private String title;
        /**
         * The rating is a float, unlike the string price fields.
         */
        private float score;
        private int commentsCount;
        private String district;
        private String area;
        /**
         * All tags are held in one string rather than a list.
         */
        private String tags;
        private String price;//万元
        private String unitPrice;
        /**
         * Public and without a getter, so it is read directly as a field.
         */
        public String avgPrice;
        private String address;
        private String status;
        private String from;
        private String type;
        private String decoration;
        /**
         * commission and commisionratio are separate strings, and the names are spelled as the
         * data supplies them.
         */
        private String commission;
        private String commisionratio;
        private HouseDetailBean.MemberBean member;

        public int getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public float getScore() {
            return score;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public String getDistrict() {
            return district;
        }

        public String getArea() {
            return area;
        }

        public String getTags() {
            return tags;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getFrom() {
            return from;
        }

        public String getType() {
            return type;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getCommission() {
            return commission;
        }

        public String getCommisionratio() {
            return commisionratio;
        }

        public HouseDetailBean.MemberBean getMember() {
            return member;
        }
    }
}
