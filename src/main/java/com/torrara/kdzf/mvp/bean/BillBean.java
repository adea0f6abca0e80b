/*
 * Plain data holder for a paged list of bill records: the outer object carries page and size
 * counts plus a list of DataBean entries, and each entry carries its own amount, time and codes
 * and an embedded MemberBean. All state lives in private fields that are read and written through
 * matching getters and setters with no checks. Every value is whatever was last set; unset
 * references stay null and unset numbers stay zero.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class BillBean {


    /**
     * Stays 0 until set, so a reader cannot tell a real zero from a value that was never supplied.
     */
    private int pageCount;
    /**
     * Set separately from the list, so it may differ from data.size(); the code relates neither
     * value to pageCount.
     */
    private int totalSize;
    /**
     * Null until setData is called; the getter hands back this same list, so a caller's edits to
     * it change this object's contents.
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
     * One record of the page; primitive fields default to 0 when never set, and Object-typed ones
     * default to null.
     */
    public static class DataBean {

        /**
         * Declared as Object, so readers must check its runtime type before casting; a wrong cast
         * throws ClassCastException.
         */
        private Object currentPage;
        private int id;
        /**
         * Type, payway and status are bare ints with no range checks; their setters accept any
         * int.
         */
        private int type;
        private int payway;
        private int status;
        /**
         * Amount is a double, so decimal sums can carry binary rounding; for example, 0.1 plus 0.2
         * gives 0.30000000000000004.
         */
        private double amount;
        /**
         * Held as a long; the shown code never converts it or checks its unit.
         */
        private long createtime;
        /**
         * Nothing here keeps memberid equal to member's id; the two are set independently.
         */
        private int memberid;
        /**
         * Null unless setMember is called, so callers must null-check it before reading nested
         * fields.
         */
        private MemberBean member;
        /**
         * Phonenum here is typed Object, unlike the String phonenum of MemberBean.
         */
        private Object phonenum;
        private Object token;

        public Object getToken() {
            return token;
        }

        /**
         * Token is Object-typed and stored as given, with no null or type check.
         */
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

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * Stores the value unchanged; negatives, NaN and infinities are all accepted.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        public MemberBean getMember() {
            return member;
        }

        /**
         * Stores the reference rather than a copy, so later changes to the passed MemberBean show
         * through getMember.
         */
        public void setMember(MemberBean member) {
            this.member = member;
        }

        public Object getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(Object phonenum) {
            this.phonenum = phonenum;
        }

        /**
         * Member record nested under each bill entry; it is a separate class from the MemberBean
         * nested in BrokeListBean, even though many fields share names.
         */
        public static class MemberBean {

            private Object currentPage;
            private int id;
            /**
             * String fields here hold null until set; no length or format is checked.
             */
            private String phonenum;
            /**
             * Typed Object like most other fields of this class, so the setter accepts a value of
             * any type.
             */
            private Object password;
            private Object personnum;
            private Object username;
            /**
             * headimg is a String and may be null; consumers must handle that before using it.
             */
            private String headimg;
            private Object parentid;
            private Object parent;
            private Object qrcode;
            private Object recommend_id;
            /**
             * A plain int flag; the shown code gives no meaning to particular values.
             */
            private int isdelete;
            /**
             * Set independently of DataBean.createtime; nothing keeps the two equal.
             */
            private long createtime;
            /**
             * name is Object while nickname is String, so only nickname can be read as text
             * without a cast.
             */
            private Object name;
            private Object invitationcode;
            private String nickname;
            /**
             * projectid is an int and project an Object; the shown code never links them.
             */
            private int projectid;
            private Object project;
            private Object sex;
            private Object qqid;
            private Object wxid;
            private Object wxnumber;
            /**
             * roleid and level are unchecked ints; the setters store any value, including
             * negatives.
             */
            private int roleid;
            private int level;
            /**
             * These three String fields are stored exactly as passed, with no validation.
             */
            private String idcardfaceimg;
            private String idcardoppositeimg;
            private String businesscardimg;
            /**
             * Object-typed and stored as given; the getter returns the same reference.
             */
            private Object msgcode;
            private Object loginWay;
            private Object reviewtype;
            /**
             * Token at this level is separate from DataBean.token; setting one does not touch the
             * other.
             */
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
    }
}
