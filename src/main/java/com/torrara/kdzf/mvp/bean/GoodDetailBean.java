/*
 * Holds one item's detail in two parts: an FsgoodBean with the item's own fields and its shop
 * nested as FsgoodshopsBean, and a list of FsgoodimageListBean image entries. Nothing here
 * computes anything. Each getter returns the field exactly as the last setter left it, and a field
 * that was never set stays null, 0 or 0.0. Every class in the tree implements Serializable, so a
 * whole GoodDetailBean can go through Java object serialization as one graph. The field names
 * match the keys in the sample comments spelling for spelling, including the underscores in
 * total_sales and user_id.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes fsgood and every element of fsgoodimageList, so the List
 * instance stored here must itself be serializable, as java.util.ArrayList is.
 */
public class GoodDetailBean implements Serializable {

    private FsgoodBean fsgood;
    /**
     * Stays null until set, so callers should check it before iterating. In the samples, an
     * entry's fsgoodid of 1 equals fsgood's id of 1.
     */
    private List<FsgoodimageListBean> fsgoodimageList;

    public FsgoodBean getFsgood() {
        return fsgood;
    }

    public void setFsgood(FsgoodBean fsgood) {
        this.fsgood = fsgood;
    }

    public List<FsgoodimageListBean> getFsgoodimageList() {
        // Returns the stored list itself, not a copy, so adding or removing through the result
        // changes this bean.
        return fsgoodimageList;
    }

    public void setFsgoodimageList(List<FsgoodimageListBean> fsgoodimageList) {
        this.fsgoodimageList = fsgoodimageList;
    }

    /**
     * Must stay Serializable, because writing a GoodDetailBean also writes this object; if it were
     * not, writing would fail with NotSerializableException.
     */
    public static class FsgoodBean implements Serializable{
        /**
         * token : null
         * currentPage : null
         * id : 1
         * personcount : 92
         * name : 神仙水
         * freight : 10
         * spec : 30ML 生产日期1月1日
         * stock : 20
         * fsgoodmoney : 66.6
         * score : 8
         * type : 1
         * goodimage : cff53f832cd440a59cd9a6f76ab6c084.png
         * goodexplain : 呃呃呃呃网
         * shopsid : 2
         * createtime : 1522308268000
         * isnew : 1
         * total_sales : 10
         * status : 1
         * twoclassid : 9
         * oneclassid : 2
         * user_id : null
         * search_type : null
         * shop_name : null
         * shops : null
         * state : null
         * fsgoodshops : {"token":null,"currentPage":null,"id":2,"shopimg":"a8906f27b5234a0684f535f450bd9b7c.png","chargingfee":5,"shopsexplain":"xiugxuiggx","createtime":1522209030000}
         */
        private Object token;
        /**
         * Typed Object because the sample only ever shows null, so any value can be stored here.
         * Any non-null value kept in an Object field must be Serializable, or writing the bean
         * throws NotSerializableException.
         */
        private Object currentPage;
        private int id;
        private int personcount;
        private String name;
        /**
         * Amounts are double, so a value such as the sample's fsgoodmoney of 66.6 has no exact
         * binary form, and sums or comparisons carry rounding error.
         */
        private double freight;
        private String spec;
        private int stock;
        private double fsgoodmoney;
        /**
         * A double even though the sample holds 8, so fractional values are also kept.
         */
        private double score;
        private int type;
        /**
         * The sample value is a bare file name with no path or host.
         */
        private String goodimage;
        private String goodexplain;
        private int shopsid;
        /**
         * A long because the sample value 1522308268000 is above the int maximum of 2147483647 and
         * would not fit in an int.
         */
        private long createtime;
        private int isnew;
        private int total_sales;
        private int status;
        private int twoclassid;
        private int oneclassid;
        /**
         * These five fields are also Object and null in the sample, and the same Serializable rule
         * applies to whatever is stored in them.
         */
        private Object user_id;
        private Object search_type;
        private Object shop_name;
        private Object shops;
        private Object state;
        /**
         * The sample gives this nested shop an id of 2, which equals shopsid 2 above, but no code
         * here keeps the two in step.
         */
        private FsgoodshopsBean fsgoodshops;

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Object currentPage) {
            this.currentPage = currentPage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPersoncount() {
            return personcount;
        }

        public void setPersoncount(int personcount) {
            this.personcount = personcount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public double getFsgoodmoney() {
            return fsgoodmoney;
        }

        public void setFsgoodmoney(double fsgoodmoney) {
            this.fsgoodmoney = fsgoodmoney;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoodimage() {
            return goodimage;
        }

        public void setGoodimage(String goodimage) {
            this.goodimage = goodimage;
        }

        public String getGoodexplain() {
            return goodexplain;
        }

        public void setGoodexplain(String goodexplain) {
            this.goodexplain = goodexplain;
        }

        public int getShopsid() {
            return shopsid;
        }

        public void setShopsid(int shopsid) {
            this.shopsid = shopsid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public int getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(int total_sales) {
            this.total_sales = total_sales;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTwoclassid() {
            return twoclassid;
        }

        public void setTwoclassid(int twoclassid) {
            this.twoclassid = twoclassid;
        }

        public int getOneclassid() {
            return oneclassid;
        }

        public void setOneclassid(int oneclassid) {
            this.oneclassid = oneclassid;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getSearch_type() {
            return search_type;
        }

        public void setSearch_type(Object search_type) {
            this.search_type = search_type;
        }

        public Object getShop_name() {
            return shop_name;
        }

        public void setShop_name(Object shop_name) {
            this.shop_name = shop_name;
        }

        public Object getShops() {
            return shops;
        }

        public void setShops(Object shops) {
            this.shops = shops;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public FsgoodshopsBean getFsgoodshops() {
            return fsgoodshops;
        }

        public void setFsgoodshops(FsgoodshopsBean fsgoodshops) {
            this.fsgoodshops = fsgoodshops;
        }

        /**
         * The shop nested inside an item. shopsname, phone, address, shoplatitude and
         * shoplongitude do not appear in the sample and stay null until set. It is a separate
         * class from OrderBean's FsgoodshopsBean, which also has fsuserid, so one cannot be used
         * where the other is expected.
         */
        public static class FsgoodshopsBean implements Serializable{
            /**
             * token : null
             * currentPage : null
             * id : 2
             * shopimg : a8906f27b5234a0684f535f450bd9b7c.png
             * chargingfee : 5
             * shopsexplain : xiugxuiggx
             * createtime : 1522209030000
             */

            private Object token;
            private Object currentPage;
            private int id;
            private String shopsname;
            private String shopimg;
            private String phone;
            private String address;
            /**
             * A double although the sample value is the whole number 5.
             */
            private double chargingfee;
            private String shopsexplain;
            /**
             * A long for the same reason as the item's createtime: the sample value 1522209030000
             * does not fit in an int.
             */
            private long createtime;
            /**
             * Coordinates are kept as text and must be parsed before any numeric use.
             */
            private String shoplatitude;
            private String shoplongitude;

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            public Object getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(Object currentPage) {
                this.currentPage = currentPage;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShopsname() {
                return shopsname;
            }

            public void setShopsname(String shopsname) {
                this.shopsname = shopsname;
            }

            public String getShopimg() {
                return shopimg;
            }

            public void setShopimg(String shopimg) {
                this.shopimg = shopimg;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getChargingfee() {
                return chargingfee;
            }

            public void setChargingfee(double chargingfee) {
                this.chargingfee = chargingfee;
            }

            public String getShopsexplain() {
                return shopsexplain;
            }

            public void setShopsexplain(String shopsexplain) {
                this.shopsexplain = shopsexplain;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getShoplatitude() {
                return shoplatitude;
            }

            public void setShoplatitude(String shoplatitude) {
                this.shoplatitude = shoplatitude;
            }

            public String getShoplongitude() {
                return shoplongitude;
            }

            public void setShoplongitude(String shoplongitude) {
                this.shoplongitude = shoplongitude;
            }
        }
    }

    /**
     * One image entry. Its fsgood field is Object and null in the sample, so the item is reached
     * through GoodDetailBean.fsgood rather than through this entry.
     */
    public static class FsgoodimageListBean implements Serializable{
        /**
         * token : null
         * currentPage : null
         * id : 22
         * type : 3
         * fsgoodfilepath : 86412b6eacfe487c9be288d5c258d476.jpg
         * fsgoodid : 1
         * fsgood : null
         */

        private Object token;
        private Object currentPage;
        private int id;
        private int type;
        /**
         * In the sample this is a bare file name, like FsgoodBean.goodimage.
         */
        private String fsgoodfilepath;
        private int fsgoodid;
        private Object fsgood;

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Object currentPage) {
            this.currentPage = currentPage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFsgoodfilepath() {
            return fsgoodfilepath;
        }

        public void setFsgoodfilepath(String fsgoodfilepath) {
            this.fsgoodfilepath = fsgoodfilepath;
        }

        public int getFsgoodid() {
            return fsgoodid;
        }

        public void setFsgoodid(int fsgoodid) {
            this.fsgoodid = fsgoodid;
        }

        public Object getFsgood() {
            return fsgood;
        }

        public void setFsgood(Object fsgood) {
            this.fsgood = fsgood;
        }
    }
}
