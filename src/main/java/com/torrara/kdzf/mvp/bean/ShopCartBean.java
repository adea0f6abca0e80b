/*
 * Models a paged shopping-cart result as a tree of plain beans. The outer object carries a page
 * count, a total size and a list of groups. Each group pairs one shop record with a list of cart
 * entries, plus a remark and an amount held as text. Each entry holds its own counts and ids and,
 * nested inside it, a full record of the good it refers to. The accessors store and return values
 * as given, with no validation, copying or computed totals. Callers walk data, then each group's
 * fsshoppingList, then each entry's fsgood, and must check for null at every level because nothing
 * here initialises the lists or nested objects.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested classes, the outer class does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException; the nested beans can be written on their
 * own.
 */
public class ShopCartBean {

    /**
     * pageCount and totalSize are plain ints, so an unset value reads as 0, the same as a real
     * empty result; the class does not check either against the size of data.
     */
    private int pageCount;
    private int totalSize;
    /**
     * Stays null until setData is called; getData returns the stored list itself, so iterating it
     * without a null check throws NullPointerException on a bean that was never filled.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable without a serialVersionUID, so the JVM derives one from the class
     * structure; adding, removing or retyping a field makes previously serialized instances fail
     * to load with InvalidClassException. Writing a group also serializes its shop record and
     * every entry in its list.
     */
    public static class DataBean implements Serializable {

        private FsgoodshopsBean fsgoodshops;
        /**
         * fsuserremark and money are held as text; money is not computed anywhere in this class
         * from the entries' counts and prices.
         */
        private String fsuserremark;
        private String money;
        /**
         * The class accepts an empty or null list, and nothing ties its size to anything else.
         */
        private List<FsshoppingListBean> fsshoppingList;

        public FsgoodshopsBean getFsgoodshops() {
            return fsgoodshops;
        }

        public void setFsgoodshops(FsgoodshopsBean fsgoodshops) {
            this.fsgoodshops = fsgoodshops;
        }

        public List<FsshoppingListBean> getFsshoppingList() {
            return fsshoppingList;
        }

        public void setFsshoppingList(List<FsshoppingListBean> fsshoppingList) {
            this.fsshoppingList = fsshoppingList;
        }

        public static class FsgoodshopsBean implements Serializable {

            /**
             * currentPage and token are typed Object, so they keep whatever runtime type was
             * assigned and callers must cast before use; serializing this bean throws
             * NotSerializableException if either holds a value that is not Serializable.
             */
            private Object currentPage;
            /**
             * id is a String here, while shopid in the entry and shopsid in the good are int, so
             * matching them needs a conversion such as
             * String.valueOf(entry.getShopid()).equals(shop.getId()).
             */
            private String id;
            private String shopsname;
            private String shopimg;
            private String phone;
            private String address;
            /**
             * chargingfee is a double, so sums built from it carry binary rounding: 0.1 + 0.2
             * evaluates to 0.30000000000000004, not 0.3.
             */
            private double chargingfee;
            private String shopsexplain;
            /**
             * A long that reads 0 when never set; the class records no unit or time zone for it.
             */
            private long createtime;
            private int fsuserid;
            /**
             * Coordinates are kept as text; Double.parseDouble on them throws
             * NumberFormatException for non-numeric text and NullPointerException when the field
             * is null.
             */
            private String shoplatitude;
            private String shoplongitude;
            private Object token;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

        /**
         * One cart entry: it names a user and a good by int id, carries the good's full record in
         * fsgood, and adds a quantity and a shop id.
         */
        public static class FsshoppingListBean implements Serializable {

            private Object currentPage;
            private String id;
            private int fsuserid;
            /**
             * fsuser, shops and specifyDesc are untyped Object fields; they must hold Serializable
             * values for the entry to be serialized, and readers must cast them to whatever type
             * the setter received.
             */
            private Object fsuser;
            /**
             * fsgoodid and fsgood are set separately and nothing compares them, so fsgoodid can
             * differ from fsgood.getId() if only one of them is updated.
             */
            private int fsgoodid;
            private FsgoodBean fsgood;
            /**
             * count is an int with no bounds check: setCount accepts 0 or negative values
             * unchanged.
             */
            private int count;
            private int shopid;
            private String propertyid;
            private long createtime;
            private Object shops;
            private Object token;
            private Object specifyDesc;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getFsgoodid() {
                return fsgoodid;
            }

            public void setFsgoodid(int fsgoodid) {
                this.fsgoodid = fsgoodid;
            }

            public FsgoodBean getFsgood() {
                return fsgood;
            }

            public void setFsgood(FsgoodBean fsgood) {
                this.fsgood = fsgood;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getPropertyid() {
                return propertyid;
            }

            public void setPropertyid(String propertyid) {
                this.propertyid = propertyid;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public Object getShops() {
                return shops;
            }

            public void setShops(Object shops) {
                this.shops = shops;
            }

            public Object getSpecifyDesc() {
                return specifyDesc;
            }

            public void setSpecifyDesc(Object specifyDesc) {
                this.specifyDesc = specifyDesc;
            }

            /**
             * The good's full record as nested in an entry; it repeats values such as shopsid and
             * createtime that the enclosing entry and group also carry, and nothing keeps the
             * copies equal.
             */
            public static class FsgoodBean implements Serializable {

                private Object currentPage;
                /**
                 * id is an int here, while the entry's id and the shop's id are Strings; the
                 * entry's fsgoodid is an int and can be compared with this id directly.
                 */
                private int id;
                private String name;
                /**
                 * freight, fsgoodmoney and score are doubles and default to 0.0 when never set, so
                 * an unset price and a price of zero read the same.
                 */
                private double freight;
                private String spec;
                /**
                 * stock is an int and is not compared with an entry's count here; UpGoodBean keeps
                 * stock as a String, so copying between them needs Integer.parseInt or
                 * String.valueOf.
                 */
                private int stock;
                private double fsgoodmoney;
                private double score;
                private int type;
                private String goodimage;
                private String goodexplain;
                private int twoclassid;
                private int oneclassid;
                private int personcount;
                private long createtime;
                private int shopsid;
                private int isnew;
                /**
                 * total_sales, status, isnew and type are ints that read 0 when unset; the class
                 * only stores them.
                 */
                private int total_sales;
                private int status;
                /**
                 * user_id, search_type, shops, state, token and shop_name accept values of any
                 * type, as does currentPage; they must all be Serializable for the good, and so
                 * the whole entry, to serialize.
                 */
                private Object user_id;
                private Object search_type;
                private Object shops;
                private Object state;
                /**
                 * Here fsgoodshops is an untyped Object, while DataBean holds a typed
                 * FsgoodshopsBean under the same name; a value set here is not cast or checked
                 * against that type.
                 */
                private Object fsgoodshops;
                private Object token;
                private Object shop_name;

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

                public Object getFsgoodshops() {
                    return fsgoodshops;
                }

                public void setFsgoodshops(Object fsgoodshops) {
                    this.fsgoodshops = fsgoodshops;
                }
            }


        }
    }


}
