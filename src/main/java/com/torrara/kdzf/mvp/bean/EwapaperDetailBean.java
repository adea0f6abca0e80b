/*
 * Holds a paged result: a page count, a total size and a list of DataBean entries, each carrying
 * ids, a title, detail and contract text, and two member references. Every class here is a plain
 * mutable holder with an implicit no-argument constructor and one getter and setter per field, and
 * no method reads or changes any field but its own. Nothing checks or links values, so every field
 * keeps its Java default (0 for int and long, null for objects and the list) until a setter runs.
 * Two member-shaped classes are nested in DataBean, while DataBean's own member fields take their
 * type from HouseDetailBean.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

/**
 * Outer holder for a page of entries; no constructor is declared, so the implicit one leaves every
 * field at its default until it is set.
 */
public class EwapaperDetailBean {
    /**
     * Page count as given to setPageCount; nothing derives it from data or totalSize, so a caller
     * who wants consistent values must set it alongside them.
     */
    private int pageCount;
    /**
     * Total size is stored independently of data, so getTotalSize() may differ from
     * getData().size(); for example, totalSize 45 with a list of 10 entries is accepted as is.
     */
    private int totalSize;
    /**
     * List of entries; it is null until setData runs, so callers that iterate it must check for
     * null first, and an empty list is kept as empty.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, including null; later changes the caller makes
     * to that list show up through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list; its nested MemberBean and ConsultantMemberBean are separate types
     * from the HouseDetailBean.MemberBean that member and consultantMember use.
     */
    public static class DataBean {
        /**
         * token and currentPage are typed Object, as in each nested class of this file, so a
         * reader must check the runtime type before casting, or a ClassCastException follows.
         */
        private Object token;
        private Object currentPage;
        /**
         * id, productid and memberid are primitive ints, so an unset value reads as 0 rather than
         * null and cannot be told apart from a real 0.
         */
        private int id;
        private int productid;
        private Object product;
        private Object goodsid;
        private Object goods;
        /**
         * price is an Object, so it may hold a number, a string or null; code that formats it has
         * to test its type first.
         */
        private Object price;
        private String detail;
        private String title;
        private int memberid;
        /**
         * Typed with HouseDetailBean's nested MemberBean, so its fields follow that class; editing
         * the MemberBean declared below does not change what this field holds.
         */
        private HouseDetailBean.MemberBean member;
        /**
         * Same type as member, so both may refer to one instance or to two distinct ones; the
         * setters store whatever is passed, including null.
         */
        private HouseDetailBean.MemberBean consultantMember;
        private Object type;
        private Object tab;
        /**
         * contract starts as null, so getContract() returns null until setContract runs, and
         * callers that display it must handle that case.
         */
        private String contract;

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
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

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public Object getProduct() {
            return product;
        }

        public void setProduct(Object product) {
            this.product = product;
        }

        public Object getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(Object goodsid) {
            this.goodsid = goodsid;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        /**
         * Returns the stored reference, so changing fields on the result also changes this entry's
         * member.
         */
        public HouseDetailBean.MemberBean getMember() {
            return member;
        }

        public void setMember(HouseDetailBean.MemberBean member) {
            this.member = member;
        }

        /**
         * Like getMember(), this returns the shared reference rather than a copy, and null when
         * the field was never set.
         */
        public HouseDetailBean.MemberBean getConsultantMember() {
            return consultantMember;
        }

        public void setConsultantMember(HouseDetailBean.MemberBean consultantMember) {
            this.consultantMember = consultantMember;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getTab() {
            return tab;
        }

        public void setTab(Object tab) {
            this.tab = tab;
        }

        /**
         * Member holder with the same field names as ConsultantMemberBean; only the declared types
         * of name, sex, qqid, wxid and the three image fields differ, so copying values between
         * the two needs casts for some of those fields.
         */
        public static class MemberBean {
            private Object token;
            private Object currentPage;
            private int id;
            private String phonenum;
            private Object password;
            private Object personnum;
            private Object username;
            private String headimg;
            private Object parentid;
            private Object parent;
            private Object qrcode;
            private Object recommend_id;
            private int isdelete;
            /**
             * createtime is a long, so values past the int range, such as 1,500,000,000,000, fit
             * without overflow; when unset it reads as 0.
             */
            private long createtime;
            private Object name;
            private Object invitationcode;
            private String nickname;
            private int projectid;
            private Object project;
            /**
             * sex is a primitive int here, so a missing value reads as 0; in ConsultantMemberBean
             * the same field is an Object and reads as null instead.
             */
            private int sex;
            private Object qqid;
            private Object wxid;
            private Object wxnumber;
            /**
             * roleid and level, like isdelete and projectid, accept any int, including negatives,
             * with no range check, and read as 0 when unset.
             */
            private int roleid;
            private int level;
            private String idcardfaceimg;
            private String idcardoppositeimg;
            private String businesscardimg;
            private Object msgcode;
            private Object loginWay;
            private Object reviewtype;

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

            public String getPhonenum() {
                return phonenum;
            }

            public void setPhonenum(String phonenum) {
                this.phonenum = phonenum;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPersonnum() {
                return personnum;
            }

            public void setPersonnum(Object personnum) {
                this.personnum = personnum;
            }

            public Object getUsername() {
                return username;
            }

            public void setUsername(Object username) {
                this.username = username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public Object getParentid() {
                return parentid;
            }

            public void setParentid(Object parentid) {
                this.parentid = parentid;
            }

            public Object getParent() {
                return parent;
            }

            public void setParent(Object parent) {
                this.parent = parent;
            }

            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }

            public Object getRecommend_id() {
                return recommend_id;
            }

            public void setRecommend_id(Object recommend_id) {
                this.recommend_id = recommend_id;
            }

            public int getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getInvitationcode() {
                return invitationcode;
            }

            public void setInvitationcode(Object invitationcode) {
                this.invitationcode = invitationcode;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getProjectid() {
                return projectid;
            }

            public void setProjectid(int projectid) {
                this.projectid = projectid;
            }

            public Object getProject() {
                return project;
            }

            public void setProject(Object project) {
                this.project = project;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public Object getQqid() {
                return qqid;
            }

            public void setQqid(Object qqid) {
                this.qqid = qqid;
            }

            public Object getWxid() {
                return wxid;
            }

            public void setWxid(Object wxid) {
                this.wxid = wxid;
            }

            public Object getWxnumber() {
                return wxnumber;
            }

            public void setWxnumber(Object wxnumber) {
                this.wxnumber = wxnumber;
            }

            public int getRoleid() {
                return roleid;
            }

            public void setRoleid(int roleid) {
                this.roleid = roleid;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getIdcardfaceimg() {
                return idcardfaceimg;
            }

            public void setIdcardfaceimg(String idcardfaceimg) {
                this.idcardfaceimg = idcardfaceimg;
            }

            public String getIdcardoppositeimg() {
                return idcardoppositeimg;
            }

            public void setIdcardoppositeimg(String idcardoppositeimg) {
                this.idcardoppositeimg = idcardoppositeimg;
            }

            public String getBusinesscardimg() {
                return businesscardimg;
            }

            public void setBusinesscardimg(String businesscardimg) {
                this.businesscardimg = businesscardimg;
            }

            public Object getMsgcode() {
                return msgcode;
            }

            public void setMsgcode(Object msgcode) {
                this.msgcode = msgcode;
            }

            public Object getLoginWay() {
                return loginWay;
            }

            public void setLoginWay(Object loginWay) {
                this.loginWay = loginWay;
            }

            public Object getReviewtype() {
                return reviewtype;
            }

            public void setReviewtype(Object reviewtype) {
                this.reviewtype = reviewtype;
            }
        }

        /**
         * Consultant-shaped holder; each getter returns exactly what its matching setter last
         * stored, and any field never set returns its default (0 for the ints and createtime, null
         * otherwise).
         */
        public static class ConsultantMemberBean {
            private Object token;
            private Object currentPage;
            private int id;
            private String phonenum;
            private Object password;
            private Object personnum;
            private Object username;
            private String headimg;
            private Object parentid;
            private Object parent;
            private Object qrcode;
            private Object recommend_id;
            private int isdelete;
            private long createtime;
            /**
             * name is a String here, so getName() needs no cast, unlike the Object-typed name in
             * MemberBean.
             */
            private String name;
            private Object invitationcode;
            private String nickname;
            private int projectid;
            private Object project;
            /**
             * sex is an Object, so it can hold a boxed number, a string or null; casting it to
             * Integer and unboxing throws NullPointerException when it is null and
             * ClassCastException when it holds another type.
             */
            private Object sex;
            /**
             * qqid and wxid are Strings in this class and start as null rather than empty.
             */
            private String qqid;
            private String wxid;
            private Object wxnumber;
            private int roleid;
            private int level;
            /**
             * The image fields are Object-typed in this class, so callers that load them as
             * strings must check with instanceof String first.
             */
            private Object idcardfaceimg;
            private Object idcardoppositeimg;
            private Object businesscardimg;
            private Object msgcode;
            private Object loginWay;
            private Object reviewtype;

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

            public String getPhonenum() {
                return phonenum;
            }

            public void setPhonenum(String phonenum) {
                this.phonenum = phonenum;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPersonnum() {
                return personnum;
            }

            public void setPersonnum(Object personnum) {
                this.personnum = personnum;
            }

            public Object getUsername() {
                return username;
            }

            public void setUsername(Object username) {
                this.username = username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public Object getParentid() {
                return parentid;
            }

            public void setParentid(Object parentid) {
                this.parentid = parentid;
            }

            public Object getParent() {
                return parent;
            }

            public void setParent(Object parent) {
                this.parent = parent;
            }

            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }

            public Object getRecommend_id() {
                return recommend_id;
            }

            public void setRecommend_id(Object recommend_id) {
                this.recommend_id = recommend_id;
            }

            public int getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getInvitationcode() {
                return invitationcode;
            }

            public void setInvitationcode(Object invitationcode) {
                this.invitationcode = invitationcode;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getProjectid() {
                return projectid;
            }

            public void setProjectid(int projectid) {
                this.projectid = projectid;
            }

            public Object getProject() {
                return project;
            }

            public void setProject(Object project) {
                this.project = project;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public String getQqid() {
                return qqid;
            }

            public void setQqid(String qqid) {
                this.qqid = qqid;
            }

            public String getWxid() {
                return wxid;
            }

            public void setWxid(String wxid) {
                this.wxid = wxid;
            }

            public Object getWxnumber() {
                return wxnumber;
            }

            public void setWxnumber(Object wxnumber) {
                this.wxnumber = wxnumber;
            }

            public int getRoleid() {
                return roleid;
            }

            public void setRoleid(int roleid) {
                this.roleid = roleid;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * Returns whatever object was stored, possibly null; no conversion to String happens
             * here.
             */
            public Object getIdcardfaceimg() {
                return idcardfaceimg;
            }

            public void setIdcardfaceimg(Object idcardfaceimg) {
                this.idcardfaceimg = idcardfaceimg;
            }

            public Object getIdcardoppositeimg() {
                return idcardoppositeimg;
            }

            public void setIdcardoppositeimg(Object idcardoppositeimg) {
                this.idcardoppositeimg = idcardoppositeimg;
            }

            public Object getBusinesscardimg() {
                return businesscardimg;
            }

            public void setBusinesscardimg(Object businesscardimg) {
                this.businesscardimg = businesscardimg;
            }

            public Object getMsgcode() {
                return msgcode;
            }

            public void setMsgcode(Object msgcode) {
                this.msgcode = msgcode;
            }

            public Object getLoginWay() {
                return loginWay;
            }

            public void setLoginWay(Object loginWay) {
                this.loginWay = loginWay;
            }

            public Object getReviewtype() {
                return reviewtype;
            }

            public void setReviewtype(Object reviewtype) {
                this.reviewtype = reviewtype;
            }
        }
    }
}
