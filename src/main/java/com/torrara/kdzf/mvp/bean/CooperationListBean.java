/*
 * Holds one page of a list result as plain mutable data: a page count, a total size and a list of
 * DataBean records. Each DataBean carries scalar ids, a type and a status, three long fields
 * (createtime, updatetime, expiredate), two member objects typed as UserInfoBean.UserBean, and a
 * nested PvBean with listing details. No method computes or checks anything: every getter returns
 * its field as last set, and every setter stores its argument by plain assignment. Fields never
 * set keep Java defaults, which are zero for int and long and null for String, Object, List and
 * nested bean references. GuestmemberBean and HostmemberBean declare member profiles with the same
 * field names, but seven of those fields differ in type.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

/**
 * Outer container for a page of records. pageCount, totalSize and data are set independently, so
 * nothing keeps them consistent with one another.
 */
public class CooperationListBean {

    /**
     * Defaults to 0 when never set, so a 0 read back cannot tell an explicit zero apart from an
     * absent value.
     */
    private int pageCount;
    /**
     * Independent of data.size(): a page list can hold fewer entries than this total, and nothing
     * here derives one from the other.
     */
    private int totalSize;
    /**
     * Null until setData is called, so code that iterates must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored int unchanged; it is not computed from totalSize or from the list length.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Accepts any int, including negative values; no range check is made.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns the stored count as is, with 0 when it was never assigned.
     */
    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Stores the value with no check against pageCount or the list contents.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Returns the same List reference held by this bean, so adding or removing entries through it
     * changes what later callers of getData see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, not a copy; later changes the caller makes to that list
     * show up here, and null is accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the page. Primitive fields read as 0 when absent, while the Object-typed ones
     * carry no type constraint and must be checked with instanceof before a cast.
     */
    public static class DataBean {

        /**
         * Typed as UserInfoBean.UserBean, not as the GuestmemberBean declared below, so guest
         * profile details are read through UserBean's accessors.
         */
        private UserInfoBean.UserBean guestmember;
        /**
         * Also a UserInfoBean.UserBean rather than HostmemberBean; it is set separately from
         * hostmemberid.
         */
        private UserInfoBean.UserBean hostmember;
        /**
         * Declared Object, so any value can be stored here and a reader must cast it.
         */
        private Object token;
        /**
         * Object-typed like token; it is unrelated to the outer pageCount field.
         */
        private Object currentPage;
        /**
         * Record id; reads as 0 if never assigned, which a caller may confuse with a real id of 0.
         */
        private int id;
        /**
         * Free-form String; compare it with equals, since == tests reference identity.
         */
        private String type;
        /**
         * An int here, while PvBean keeps its own status as a String, so the two are not directly
         * comparable.
         */
        private int status;
        /**
         * Stored separately from product; setting one does not fill in or clear the other.
         */
        private int productid;
        /**
         * Object-typed companion to productid; null unless setProduct is called.
         */
        private Object product;
        /**
         * Held as long so that values beyond the int range fit.
         */
        private long updatetime;
        /**
         * Set independently of guestmember; nothing here keeps this id in step with the guest
         * member object.
         */
        private int guestmemberid;
        /**
         * int id kept beside the Object-typed project field; neither is derived from the other.
         */
        private int projectid;
        private Object project;
        /**
         * Like guestmemberid, this is not linked to the hostmember object by any code here.
         */
        private int hostmemberid;
        /**
         * Plain String; null when never set, not an empty string.
         */
        private String guestinfo;
        private String hostinfo;
        /**
         * long like updatetime and expiredate; reads as 0 when never assigned.
         */
        private long createtime;
        /**
         * Nested listing detail; null until setPv is called, so chained reads such as
         * getPv().getName() need a null check first.
         */
        private PvBean pv;
        /**
         * Declared Object, so whatever it holds has to be checked with instanceof before use.
         */
        private Object statusArr;
        /**
         * String held as given, with no parsing or validation.
         */
        private String contract;
        /**
         * long value, 0 when absent; nothing here compares it with createtime or updatetime.
         */
        private long expiredate;

        /**
         * Member profile whose field names match HostmemberBean, but sex, wxid and wxnumber are
         * Object here, while productid, productname, applytype and qualification are typed int or
         * String.
         */
        public static class GuestmemberBean {

            /**
             * Most fields in this class are Object, so they carry no type constraint and need a
             * cast before use.
             */
            private Object token;
            private Object currentPage;
            private Object baseProjectid;
            /**
             * int id, read as 0 when absent.
             */
            private int id;
            /**
             * String, unlike several neighbouring Object fields, so it can be read without a cast.
             */
            private String phonenum;
            /**
             * Declared Object, so a reader cannot assume it is a String without checking.
             */
            private Object password;
            private Object personnum;
            private Object username;
            private String headimg;
            private Object parentid;
            private Object parent;
            private Object qrcode;
            private Object recommend_id;
            /**
             * int flag field; 0 when never assigned.
             */
            private int isdelete;
            /**
             * long, so values beyond the int range fit.
             */
            private long createtime;
            private Object name;
            private Object invitationcode;
            private String nickname;
            private int projectid;
            private Object project;
            /**
             * Object here but int in HostmemberBean, so the two getSex results cannot be swapped
             * at call sites.
             */
            private Object sex;
            private Object qqid;
            /**
             * Object here, while HostmemberBean types both wxid and wxnumber as String.
             */
            private Object wxid;
            private Object wxnumber;
            /**
             * roleid and level are both ints and read as 0 when never set.
             */
            private int roleid;
            private int level;
            /**
             * The three image fields that follow are Strings in both member classes.
             */
            private String idcardfaceimg;
            private String idcardoppositeimg;
            private String businesscardimg;
            /**
             * int here but Object in HostmemberBean, so copying between the two needs explicit
             * conversion.
             */
            private int productid;
            /**
             * String here and Object in HostmemberBean.
             */
            private String productname;
            /**
             * int here, defaulting to 0; HostmemberBean declares it as Object.
             */
            private int applytype;
            /**
             * String here; HostmemberBean declares qualification as Object.
             */
            private String qualification;
            /**
             * From here on every field is Object and matches HostmemberBean's type.
             */
            private Object workcardimg;
            private Object emailimg;
            private Object businesslicenseimg;
            private Object companyname;
            private Object msgcode;
            private Object loginWay;
            private Object reviewtype;
            private Object loginType;
            private Object bindingType;
            /**
             * Object-typed, so any numeric reading needs a cast after an instanceof check.
             */
            private Object money;
            private Object paylogType;
            private Object paylogTuiStatus;
            private Object isPay;
            private Object reason;
            private Object refundTime;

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

            public Object getBaseProjectid() {
                return baseProjectid;
            }

            public void setBaseProjectid(Object baseProjectid) {
                this.baseProjectid = baseProjectid;
            }

            /**
             * Returns 0 when setId was never called.
             */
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

            /**
             * Stores whatever Object is passed, with no conversion.
             */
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

            /**
             * Returns the int as stored; no meaning is attached to particular values here.
             */
            public int getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            /**
             * Returns the raw long with no conversion of units.
             */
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

            /**
             * Returns Object here; HostmemberBean.getSex returns int, so call sites written for
             * one type do not compile against the other.
             */
            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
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

            /**
             * Accepts any Object; HostmemberBean's setWxid takes only a String.
             */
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

            /**
             * Returns a primitive int, 0 when unset, unlike HostmemberBean.getProductid which
             * returns Object.
             */
            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            /**
             * Returns 0 when the value was never assigned.
             */
            public int getApplytype() {
                return applytype;
            }

            public void setApplytype(int applytype) {
                this.applytype = applytype;
            }

            public String getQualification() {
                return qualification;
            }

            public void setQualification(String qualification) {
                this.qualification = qualification;
            }

            public Object getWorkcardimg() {
                return workcardimg;
            }

            public void setWorkcardimg(Object workcardimg) {
                this.workcardimg = workcardimg;
            }

            public Object getEmailimg() {
                return emailimg;
            }

            public void setEmailimg(Object emailimg) {
                this.emailimg = emailimg;
            }

            public Object getBusinesslicenseimg() {
                return businesslicenseimg;
            }

            public void setBusinesslicenseimg(Object businesslicenseimg) {
                this.businesslicenseimg = businesslicenseimg;
            }

            public Object getCompanyname() {
                return companyname;
            }

            public void setCompanyname(Object companyname) {
                this.companyname = companyname;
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

            public Object getLoginType() {
                return loginType;
            }

            public void setLoginType(Object loginType) {
                this.loginType = loginType;
            }

            public Object getBindingType() {
                return bindingType;
            }

            public void setBindingType(Object bindingType) {
                this.bindingType = bindingType;
            }

            /**
             * Returns Object; arithmetic needs a cast to a numeric type first.
             */
            public Object getMoney() {
                return money;
            }

            public void setMoney(Object money) {
                this.money = money;
            }

            public Object getPaylogType() {
                return paylogType;
            }

            public void setPaylogType(Object paylogType) {
                this.paylogType = paylogType;
            }

            public Object getPaylogTuiStatus() {
                return paylogTuiStatus;
            }

            public void setPaylogTuiStatus(Object paylogTuiStatus) {
                this.paylogTuiStatus = paylogTuiStatus;
            }

            public Object getIsPay() {
                return isPay;
            }

            public void setIsPay(Object isPay) {
                this.isPay = isPay;
            }

            public Object getReason() {
                return reason;
            }

            public void setReason(Object reason) {
                this.reason = reason;
            }

            public Object getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(Object refundTime) {
                this.refundTime = refundTime;
            }
        }

        /**
         * Host-side profile with the same field names as GuestmemberBean. Here sex is int and wxid
         * and wxnumber are Strings, while productid, productname, applytype and qualification are
         * Object.
         */
        public static class HostmemberBean {

            private Object token;
            private Object currentPage;
            private Object baseProjectid;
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
            private Object name;
            private Object invitationcode;
            private String nickname;
            private int projectid;
            private Object project;
            /**
             * Primitive int, so a missing value reads as 0 rather than null.
             */
            private int sex;
            private Object qqid;
            /**
             * wxid and wxnumber are Strings here, so they read as null when absent.
             */
            private String wxid;
            private String wxnumber;
            private int roleid;
            private int level;
            private String idcardfaceimg;
            private String idcardoppositeimg;
            private String businesscardimg;
            /**
             * productid through qualification are Object here, the reverse of GuestmemberBean.
             */
            private Object productid;
            private Object productname;
            private Object applytype;
            private Object qualification;
            private Object workcardimg;
            private Object emailimg;
            private Object businesslicenseimg;
            private Object companyname;
            private Object msgcode;
            private Object loginWay;
            private Object reviewtype;
            private Object loginType;
            private Object bindingType;
            private Object money;
            private Object paylogType;
            private Object paylogTuiStatus;
            private Object isPay;
            private Object reason;
            private Object refundTime;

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

            public Object getBaseProjectid() {
                return baseProjectid;
            }

            public void setBaseProjectid(Object baseProjectid) {
                this.baseProjectid = baseProjectid;
            }

            /**
             * Returns 0 for a host never given an id.
             */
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

            /**
             * Returns a primitive int, never null; 0 covers the unset case.
             */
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

            public String getWxid() {
                return wxid;
            }

            /**
             * Takes only a String, unlike GuestmemberBean.setWxid which takes any Object.
             */
            public void setWxid(String wxid) {
                this.wxid = wxid;
            }

            public String getWxnumber() {
                return wxnumber;
            }

            public void setWxnumber(String wxnumber) {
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

            /**
             * Returns Object; numeric use needs an instanceof check and a cast, unlike the int
             * getter in GuestmemberBean.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public Object getProductname() {
                return productname;
            }

            public void setProductname(Object productname) {
                this.productname = productname;
            }

            /**
             * Object-typed; the guest variant returns int here.
             */
            public Object getApplytype() {
                return applytype;
            }

            public void setApplytype(Object applytype) {
                this.applytype = applytype;
            }

            public Object getQualification() {
                return qualification;
            }

            public void setQualification(Object qualification) {
                this.qualification = qualification;
            }

            public Object getWorkcardimg() {
                return workcardimg;
            }

            public void setWorkcardimg(Object workcardimg) {
                this.workcardimg = workcardimg;
            }

            public Object getEmailimg() {
                return emailimg;
            }

            public void setEmailimg(Object emailimg) {
                this.emailimg = emailimg;
            }

            public Object getBusinesslicenseimg() {
                return businesslicenseimg;
            }

            public void setBusinesslicenseimg(Object businesslicenseimg) {
                this.businesslicenseimg = businesslicenseimg;
            }

            public Object getCompanyname() {
                return companyname;
            }

            public void setCompanyname(Object companyname) {
                this.companyname = companyname;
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

            public Object getLoginType() {
                return loginType;
            }

            public void setLoginType(Object loginType) {
                this.loginType = loginType;
            }

            public Object getBindingType() {
                return bindingType;
            }

            public void setBindingType(Object bindingType) {
                this.bindingType = bindingType;
            }

            /**
             * Returns the stored Object unchanged; no numeric type is enforced.
             */
            public Object getMoney() {
                return money;
            }

            public void setMoney(Object money) {
                this.money = money;
            }

            public Object getPaylogType() {
                return paylogType;
            }

            public void setPaylogType(Object paylogType) {
                this.paylogType = paylogType;
            }

            public Object getPaylogTuiStatus() {
                return paylogTuiStatus;
            }

            public void setPaylogTuiStatus(Object paylogTuiStatus) {
                this.paylogTuiStatus = paylogTuiStatus;
            }

            public Object getIsPay() {
                return isPay;
            }

            public void setIsPay(Object isPay) {
                this.isPay = isPay;
            }

            public Object getReason() {
                return reason;
            }

            public void setReason(Object reason) {
                this.reason = reason;
            }

            public Object getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(Object refundTime) {
                this.refundTime = refundTime;
            }
        }

        /**
         * Listing details attached to a DataBean. Many numeric-looking values (price, unitPrice,
         * area, floor, year, commission, commisionratio) are Strings, so arithmetic needs parsing,
         * and Integer.parseInt or Double.parseDouble throw NumberFormatException on non-numeric
         * text.
         */
        public static class PvBean {

            /**
             * id and typeid are ints that read as 0 when absent.
             */
            private int id;
            private int typeid;
            /**
             * String value, null when never set.
             */
            private String image;
            private String name;
            private String title;
            /**
             * score and commentsCount are ints; nothing here keeps them within any range.
             */
            private int score;
            private int commentsCount;
            private String district;
            private String houseType;
            /**
             * houseTypeString is Object while houseType is a String; the two are set separately.
             */
            private Object houseTypeString;
            private Object newHouseSearchType;
            /**
             * area is a String, so it must be parsed before any numeric comparison.
             */
            private String area;
            private String tags;
            /**
             * brokerage is Object, while commission and commisionratio are Strings.
             */
            private Object brokerage;
            /**
             * price and unitPrice are Strings, while avgPrice and avgUnitPrice are Object.
             */
            private String price;
            private String unitPrice;
            private Object avgPrice;
            private Object address;
            /**
             * Holds both coordinates in one String; any split depends on a format this class does
             * not define.
             */
            private String latitudeLongitude;
            /**
             * String here while DataBean.status is an int.
             */
            private String status;
            /**
             * Field names from, way and type are all plain Strings.
             */
            private String from;
            private String way;
            private String type;
            private Object avgUnitPrice;
            private String decoration;
            private String commission;
            /**
             * Spelled commisionratio, and its accessors use the same spelling.
             */
            private String commisionratio;
            /**
             * floor and year are Strings, so values like a year must be parsed to compare
             * numerically.
             */
            private String floor;
            private String year;
            /**
             * The fields from here to the end are Object-typed and null by default.
             */
            private Object isrecommend;
            private Object phone;
            private Object agent;
            private Object mapStatus;
            private Object member;
            private Object detailTime;

            /**
             * Returns 0 when setId was never called.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the raw int with no scaling.
             */
            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getHouseType() {
                return houseType;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public Object getHouseTypeString() {
                return houseTypeString;
            }

            public void setHouseTypeString(Object houseTypeString) {
                this.houseTypeString = houseTypeString;
            }

            public Object getNewHouseSearchType() {
                return newHouseSearchType;
            }

            public void setNewHouseSearchType(Object newHouseSearchType) {
                this.newHouseSearchType = newHouseSearchType;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public Object getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(Object brokerage) {
                this.brokerage = brokerage;
            }

            /**
             * Returns the String exactly as stored, with no trimming or number formatting.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            /**
             * Stores the String unchanged; it is not checked to be numeric.
             */
            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public Object getAvgPrice() {
                return avgPrice;
            }

            public void setAvgPrice(Object avgPrice) {
                this.avgPrice = avgPrice;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            /**
             * Returns the combined String; callers must split it themselves.
             */
            public String getLatitudeLongitude() {
                return latitudeLongitude;
            }

            public void setLatitudeLongitude(String latitudeLongitude) {
                this.latitudeLongitude = latitudeLongitude;
            }

            /**
             * Returns a String, so comparisons should use equals rather than ==.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getAvgUnitPrice() {
                return avgUnitPrice;
            }

            public void setAvgUnitPrice(Object avgUnitPrice) {
                this.avgUnitPrice = avgUnitPrice;
            }

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            /**
             * Getter name keeps the field's spelling, so a search for the word commission does not
             * match it.
             */
            public String getCommisionratio() {
                return commisionratio;
            }

            public void setCommisionratio(String commisionratio) {
                this.commisionratio = commisionratio;
            }

            public String getFloor() {
                return floor;
            }

            /**
             * Accepts any String, including text that does not parse as a number.
             */
            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public Object getIsrecommend() {
                return isrecommend;
            }

            public void setIsrecommend(Object isrecommend) {
                this.isrecommend = isrecommend;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getAgent() {
                return agent;
            }

            public void setAgent(Object agent) {
                this.agent = agent;
            }

            public Object getMapStatus() {
                return mapStatus;
            }

            public void setMapStatus(Object mapStatus) {
                this.mapStatus = mapStatus;
            }

            /**
             * Returns Object, with no link to DataBean's guestmember or hostmember.
             */
            public Object getMember() {
                return member;
            }

            public void setMember(Object member) {
                this.member = member;
            }

            public Object getDetailTime() {
                return detailTime;
            }

            public void setDetailTime(Object detailTime) {
                this.detailTime = detailTime;
            }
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

        /**
         * Returns the record id, 0 when unset.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the int status; PvBean.getStatus returns a String.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProductid() {
            return productid;
        }

        /**
         * Setting productid leaves product untouched.
         */
        public void setProductid(int productid) {
            this.productid = productid;
        }

        public Object getProduct() {
            return product;
        }

        public void setProduct(Object product) {
            this.product = product;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        /**
         * Stores the long as given, with no check that it is at least createtime.
         */
        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getGuestmemberid() {
            return guestmemberid;
        }

        /**
         * Updates only the id; the guestmember object is not touched.
         */
        public void setGuestmemberid(int guestmemberid) {
            this.guestmemberid = guestmemberid;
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

        public int getHostmemberid() {
            return hostmemberid;
        }

        /**
         * Changes only the numeric id; hostmember keeps whatever object it held.
         */
        public void setHostmemberid(int hostmemberid) {
            this.hostmemberid = hostmemberid;
        }

        public String getGuestinfo() {
            return guestinfo;
        }

        public void setGuestinfo(String guestinfo) {
            this.guestinfo = guestinfo;
        }

        public String getHostinfo() {
            return hostinfo;
        }

        public void setHostinfo(String hostinfo) {
            this.hostinfo = hostinfo;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        /**
         * Returns the same PvBean instance held here, so setters called on it change this record.
         */
        public PvBean getPv() {
            return pv;
        }

        /**
         * Stores the given PvBean by reference; null is accepted and later reads return null.
         */
        public void setPv(PvBean pv) {
            this.pv = pv;
        }

        public Object getStatusArr() {
            return statusArr;
        }

        public void setStatusArr(Object statusArr) {
            this.statusArr = statusArr;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        /**
         * Returns the stored UserInfoBean.UserBean, null when never set.
         */
        public UserInfoBean.UserBean getGuestmember() {
            return guestmember;
        }

        /**
         * Replacing the guest object does not update guestmemberid.
         */
        public void setGuestmember(UserInfoBean.UserBean guestmember) {
            this.guestmember = guestmember;
        }

        public UserInfoBean.UserBean getHostmember() {
            return hostmember;
        }

        /**
         * Stores the object by reference; hostmemberid stays as it was.
         */
        public void setHostmember(UserInfoBean.UserBean hostmember) {
            this.hostmember = hostmember;
        }

        /**
         * Returns the raw long, 0 when never assigned.
         */
        public long getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(long expiredate) {
            this.expiredate = expiredate;
        }
    }
}
