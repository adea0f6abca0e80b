/*
 * Holds an address id, a type, a token and a list of per-shop ShoppingCartBeanListBean entries,
 * each with that shop's money, coupon id, remark, shop object and cart lines. The shop and cart
 * line types are reused from ShopCartBean.DataBean, so changes there change what this bean
 * carries. The boxed Integer fields can be left null, whereas int fields elsewhere default to 0.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class OrderPayBean {
    /**
     * A String here, while the other beans type token as Object.
     */
    private String token;
    /**
     * 收货地址id
     */
    private Integer fsaddressid;
    /**
     * 1在线，2货到付款
     */
    private Integer type;

    public List<ShoppingCartBeanListBean> getShoppingCartBeanList() {
        return shoppingCartBeanList;
    }

    public void setShoppingCartBeanList(List<ShoppingCartBeanListBean> shoppingCartBeanList) {
        this.shoppingCartBeanList = shoppingCartBeanList;
    }

    /**
     * Declared after its accessors. getShoppingCartBeanList returns this same list instance, which
     * is null until set.
     */
    private List<ShoppingCartBeanListBean> shoppingCartBeanList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getFsaddressid() {
        return fsaddressid;
    }

    public void setFsaddressid(Integer fsaddressid) {
        this.fsaddressid = fsaddressid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }



    /**
     * One entry per shop. money is a plain double that defaults to 0.0, while fscouponid is an
     * Integer that stays null when no coupon id is set.
     */
    public static class ShoppingCartBeanListBean {

        /**
         * 合计
         */
        private double money;
        /**
         * 优惠券id
         */
        private Integer fscouponid;
        /**
         * 备注
         */
        private String fsuserremark;

        public ShopCartBean.DataBean.FsgoodshopsBean getFsgoodshops() {
            return fsgoodshops;
        }

        public void setFsgoodshops(ShopCartBean.DataBean.FsgoodshopsBean fsgoodshops) {
            this.fsgoodshops = fsgoodshops;
        }

        public List<ShopCartBean.DataBean.FsshoppingListBean> getFsshoppingList() {
            return fsshoppingList;
        }

        public void setFsshoppingList(List<ShopCartBean.DataBean.FsshoppingListBean> fsshoppingList) {
            this.fsshoppingList = fsshoppingList;
        }



        /**
         * 商铺信息
         */
        private ShopCartBean.DataBean.FsgoodshopsBean fsgoodshops;
        /**
         * 购物车列表
         */
        private List<ShopCartBean.DataBean.FsshoppingListBean> fsshoppingList;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Integer getFscouponid() {
            return fscouponid;
        }

        public void setFscouponid(Integer fscouponid) {
            this.fscouponid = fscouponid;
        }

        public String getFsuserremark() {
            return fsuserremark;
        }

        public void setFsuserremark(String fsuserremark) {
            this.fsuserremark = fsuserremark;
        }


    }


}
