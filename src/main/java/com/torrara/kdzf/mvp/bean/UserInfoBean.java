/*
 * Holds a user result as two beans: an outer holder with an int token and one nested user record,
 * and the user record itself with many String, int and Integer fields. Every accessor reads or
 * writes its field directly, with no checks or conversions, so values come back exactly as set.
 * Only the nested record implements Serializable, and because it holds only String, int and
 * Integer fields it can be written with Java serialization on its own; the outer holder cannot.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;

public class UserInfoBean {

    /**
     * token is an int, so an unset token reads 0; the cart and goods beans keep their token fields
     * as Object or String, so passing a token between them needs a conversion such as
     * String.valueOf.
     */
    private int token;
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    /**
     * Without a serialVersionUID the JVM computes one from this class's structure, so adding,
     * removing or retyping any field makes previously serialized UserBean data fail to read with
     * InvalidClassException.
     */
    public static class UserBean implements Serializable {

        /**
         * Unlike every other field here, this name begins with an uppercase letter; reflection on
         * fields sees AdviserDetailActivity, while java.beans introspection of the accessors
         * reports the property adviserDetailActivity, so tools that bind by field and by property
         * use different keys for this value.
         */
        private String AdviserDetailActivity;

        /**
         * id, parentid, recommend_id and isdelete are ints that read 0 when never set, whereas
         * projectid, roleid, productid, level and paylogTuiStatus are Integer and read null;
         * unboxing one of those nulls into an int throws NullPointerException.
         */
        private int id;
        private String phonenum;
        private String password;
        private String personnum;
        private String username;
        private String headimg;
        private int parentid;
        private String qrcode;
        private int recommend_id;
        private int isdelete;
        private String name;
        private String invitationcode;
        private String nickname;
        private Integer projectid;//项目ID
        private String sex;
        private String qqid;
        private String wxid;
        private Integer roleid;
        private Integer productid;//套餐id
        private String applytype;
        private Integer level;
        /**
         * money is text; converting it with new BigDecimal(getMoney()) throws
         * NumberFormatException for non-numeric text and NullPointerException when it is unset.
         */
        private String money;
        private Integer paylogTuiStatus;

        private String wxnumber;//微信号
        /**
         * isPay is a String rather than a boolean, so checks against it need equals; == on two
         * strings compares references and can fail for equal text.
         */
        private String isPay;  //是否已购买
        private String companyname;//公司名称
        private String emailimg;//邮箱
        private String qualification;//专业资质
        private String workcardimg;//名片
        private String businesslicenseimg;//营业执照
        /**
         * refundTime is kept as unparsed text; nothing here converts or validates it as a date.
         */
        private String refundTime;
        private String productname;

        //个人信息资料
        private String businesscardimg;//投资顾问名片
        private String idcardfaceimg;
        private String idcardoppositeimg;//申请身份证

        public String getAdviserDetailActivity() {
            return AdviserDetailActivity;
        }

        /**
         * The assignment works without this. only because the field starts with an uppercase A and
         * the parameter with a lowercase a; if the field were renamed to match the parameter, this
         * line would assign the parameter to itself and leave the field null.
         */
        public void setAdviserDetailActivity(String adviserDetailActivity) {
            AdviserDetailActivity = adviserDetailActivity;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getBusinesslicenseimg() {
            return businesslicenseimg;
        }

        public void setBusinesslicenseimg(String businesslicenseimg) {
            this.businesslicenseimg = businesslicenseimg;
        }

        public String getWorkcardimg() {
            return workcardimg;
        }

        public void setWorkcardimg(String workcardimg) {
            this.workcardimg = workcardimg;
        }

        public String getEmailimg() {
            return emailimg;
        }

        public void setEmailimg(String emailimg) {
            this.emailimg = emailimg;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public Integer getPaylogTuiStatus() {
            return paylogTuiStatus;
        }

        public void setPaylogTuiStatus(Integer paylogTuiStatus) {
            this.paylogTuiStatus = paylogTuiStatus;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getWxnumber() {
            return wxnumber;
        }

        public void setWxnumber(String wxnumber) {
            this.wxnumber = wxnumber;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPersonnum() {
            return personnum;
        }

        public void setPersonnum(String personnum) {
            this.personnum = personnum;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getRecommend_id() {
            return recommend_id;
        }

        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getProjectid() {
            return projectid;
        }

        public void setProjectid(Integer projectid) {
            this.projectid = projectid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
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

        public Integer getRoleid() {
            return roleid;
        }

        public void setRoleid(Integer roleid) {
            this.roleid = roleid;
        }

        /**
         * productname and productid are set separately, and nothing keeps them consistent with
         * each other.
         */
        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public Integer getProductid() {
            return productid;
        }

        public void setProductid(Integer productid) {
            this.productid = productid;
        }

        public String getApplytype() {
            return applytype;
        }

        public void setApplytype(String applytype) {
            this.applytype = applytype;
        }
        
    }
}
