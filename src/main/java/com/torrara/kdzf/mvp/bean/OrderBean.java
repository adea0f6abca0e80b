/*
 * Holds one page of orders: pageCount and totalSize plus fsorderVoList. Each FsorderVoListBean
 * pairs one FsorderBean, which carries the order's own fields and its shop as a nested
 * FsgoodshopsBean, with a list of FsgoodVoListBean lines giving name, spec, fsgoodmoney, image
 * file and count. The classes only store and return what was set. No code here totals the lines,
 * relates money to them or checks the list against totalSize. None of these classes implements
 * Serializable, unlike GoodDetailBean.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class OrderBean {

    private int pageCount;
    private int totalSize;
    /**
     * getFsorderVoList returns this same instance, which is null if it was never set.
     */
    private List<FsorderVoListBean> fsorderVoList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FsorderVoListBean> getFsorderVoList() {
        return fsorderVoList;
    }

    public void setFsorderVoList(List<FsorderVoListBean> fsorderVoList) {
        this.fsorderVoList = fsorderVoList;
    }

    /**
     * Groups one order with its lines. The two fields are set independently, so either one may be
     * null.
     */
    public static class FsorderVoListBean {
        private FsorderBean fsorder;
        private List<FsgoodVoListBean> fsgoodVoList;

        public FsorderBean getFsorder() {
            return fsorder;
        }

        public void setFsorder(FsorderBean fsorder) {
            this.fsorder = fsorder;
        }

        public List<FsgoodVoListBean> getFsgoodVoList() {
            return fsgoodVoList;
        }

        public void setFsgoodVoList(List<FsgoodVoListBean> fsgoodVoList) {
            this.fsgoodVoList = fsgoodVoList;
        }

        /**
         * The order header. address, addressname and addressphone do not appear in the sample
         * comment and stay null until set.
         */
        public static class FsorderBean {
            /**
             * token : null
             * currentPage : null
             * id : 9
             * type : 1
             * ordernum : 20180409103602
             * status : 1
             * fsuserid : 2
             * fsuser : null
             * fsaddressid : 6
             * fsaddress : null
             * money : 76.8
             * createtime : 1523241362000
             * fsuserremark : null
             * shopsid : 2
             * fsgoodshops : {"token":null,"currentPage":null,"id":2,"shopimg":"a8906f27b5234a0684f535f450bd9b7c.png","chargingfee":5,"shopsexplain":"xiugxuiggx","createtime":1522209030000,"fsuserid":3}
             * roleid : null
             */

            private Object token;
            /**
             * token and currentPage are Object because the sample only shows null for them.
             */
            private Object currentPage;
            private int id;
            private int type;
            /**
             * A String although the sample is all digits: 20180409103602 has 14 digits, far above
             * the int maximum of 2147483647, and as text any leading zero would also be kept.
             */
            private String ordernum;
            private int status;
            private int fsuserid;
            private Object fsuser;
            /**
             * Only the id is a typed int. fsaddress is Object and null in the sample, while the
             * String fields address, addressname and addressphone hold text.
             */
            private int fsaddressid;
            private Object fsaddress;
            /**
             * A double, so the sample's 76.8 has no exact binary form and sums or comparisons
             * carry rounding error.
             */
            private double money;
            /**
             * A long because the sample value 1523241362000 does not fit in an int.
             */
            private long createtime;
            /**
             * A String, so a null value stays null rather than becoming empty text.
             */
            private String fsuserremark;
            /**
             * The sample value 2 equals the nested fsgoodshops id of 2, but nothing here ties the
             * two together.
             */
            private int shopsid;
            private String address;
            private FsgoodshopsBean fsgoodshops;
            private Object roleid;
            private String addressname;
            private String addressphone;

            public String getAddressname() {
                return addressname;
            }

            public void setAddressname(String addressname) {
                this.addressname = addressname;
            }

            public String getAddressphone() {
                return addressphone;
            }

            public void setAddressphone(String addressphone) {
                this.addressphone = addressphone;
            }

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

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getFsuserid() {
                return fsuserid;
            }

            public void setFsuserid(int fsuserid) {
                this.fsuserid = fsuserid;
            }

            public Object getFsuser() {
                return fsuser;
            }

            public void setFsuser(Object fsuser) {
                this.fsuser = fsuser;
            }

            public int getFsaddressid() {
                return fsaddressid;
            }

            public void setFsaddressid(int fsaddressid) {
                this.fsaddressid = fsaddressid;
            }

            public Object getFsaddress() {
                return fsaddress;
            }

            public void setFsaddress(Object fsaddress) {
                this.fsaddress = fsaddress;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getFsuserremark() {
                return fsuserremark;
            }

            public void setFsuserremark(String fsuserremark) {
                this.fsuserremark = fsuserremark;
            }

            public int getShopsid() {
                return shopsid;
            }

            public void setShopsid(int shopsid) {
                this.shopsid = shopsid;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getRoleid() {
                return roleid;
            }

            public void setRoleid(Object roleid) {
                this.roleid = roleid;
            }

            public FsgoodshopsBean getFsgoodshops() {
                return fsgoodshops;
            }

            public void setFsgoodshops(FsgoodshopsBean fsgoodshops) {
                this.fsgoodshops = fsgoodshops;
            }

            /**
             * The shop nested inside an order. It has the same fields as
             * GoodDetailBean.FsgoodBean.FsgoodshopsBean plus fsuserid, but the two are distinct
             * classes, so a value of one cannot be passed where the other is expected.
             */
            public static class FsgoodshopsBean {
                /**
                 * token : null
                 * currentPage : null
                 * id : 2
                 * shopimg : a8906f27b5234a0684f535f450bd9b7c.png
                 * chargingfee : 5
                 * shopsexplain : xiugxuiggx
                 * createtime : 1522209030000
                 * fsuserid : 3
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
                 * A long because the sample value 1522209030000 is above the int maximum.
                 */
                private long createtime;
                /**
                 * The shop's own user id, 3 in the sample, which is separate from the order's
                 * fsuserid of 2 there.
                 */
                private int fsuserid;
                /**
                 * Coordinates are kept as Strings and need parsing before any numeric use.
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

                public int getFsuserid() {
                    return fsuserid;
                }

                public void setFsuserid(int fsuserid) {
                    this.fsuserid = fsuserid;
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
         * One line of an order. It stores fsgoodmoney and count separately, and this class
         * computes nothing from them.
         */
        public static class FsgoodVoListBean {
            private String name;
            private String spec;
            private double fsgoodmoney;
            /**
             * Uses the same key name as the field in GoodDetailBean.FsgoodimageListBean.
             */
            private String fsgoodfilepath;
            /**
             * An int, so a count that was never set reads as 0.
             */
            private int count;

            public int getFsgoodid() {
                return fsgoodid;
            }

            public void setFsgoodid(int fsgoodid) {
                this.fsgoodid = fsgoodid;
            }

            /**
             * Declared after its accessors, which Java allows with no effect on behaviour.
             */
            private int fsgoodid;


            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getFsgoodmoney() {
                return fsgoodmoney;
            }

            public void setFsgoodmoney(double fsgoodmoney) {
                this.fsgoodmoney = fsgoodmoney;
            }

            public String getFsgoodfilepath() {
                return fsgoodfilepath;
            }

            public void setFsgoodfilepath(String fsgoodfilepath) {
                this.fsgoodfilepath = fsgoodfilepath;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }
    }
}
