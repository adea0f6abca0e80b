/*
 * Plain data holder for a paged list of records: the outer object holds page and size counts and a
 * list of DataBean entries. Each entry carries a string title and content, counters, an embedded
 * MemberBean and a list of FileListBean file entries. Every class stores values through unchecked
 * setters and returns them from getters unchanged, so references stay null and numbers stay zero
 * until set. The nested MemberBean is its own type, distinct from BillBean's member type despite
 * shared field names, and it adds company and product names.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class BrokeListBean {


    /**
     * Zero until set; nothing derives it from totalSize, so a totalSize of 25 does not yield 3
     * pages unless the setter is called.
     */
    private int pageCount;
    /**
     * Independent of data's length; a list of 10 may come with a totalSize of 25.
     */
    private int totalSize;
    /**
     * Null until setData runs; getData returns this same list, so edits made by a caller change it
     * here too.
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
     * One record; ints default to 0, and Object fields and lists default to null when never set.
     */
    public static class DataBean {

        /**
         * currentPage is Object-typed and separate from the outer pageCount; nothing keeps them in
         * step.
         */
        private Object currentPage;
        private int id;
        /**
         * Status is typed Object here, while BillBean's entry uses int; readers must check the
         * runtime type before casting.
         */
        private Object status;
        /**
         * categoryid and the Object category are set separately, with no check that they agree.
         */
        private int categoryid;
        private Object category;
        /**
         * Content is a String that may be null; no length or format is enforced.
         */
        private String content;
        private Object userid;
        private Object user;
        /**
         * isrecommend is an unchecked int; any value is stored.
         */
        private int isrecommend;
        /**
         * memberid is stored apart from member, so the two can disagree.
         */
        private int memberid;
        /**
         * Null until setMember is called; read its fields only after a null check.
         */
        private MemberBean member;
        /**
         * title is a String and may be null; subtitle is Object, so the two need different
         * handling.
         */
        private String title;
        private Object subtitle;
        /**
         * fileid and file are both Object and unrelated to fileList; setting one leaves the others
         * as they were.
         */
        private Object fileid;
        private Object file;
        private Object icon1;
        /**
         * videolink is Object-typed, so reading it as text needs a cast after a type check.
         */
        private Object videolink;
        /**
         * sort is Object-typed, so ordering by it needs a cast; the shown code never sorts.
         */
        private Object sort;
        private int projectid;
        private Object project;
        /**
         * A long, with no conversion or unit check in this class.
         */
        private long createtime;
        private Object icon2;
        /**
         * productid is Object here, unlike the int projectid, so a reader must not assume it is
         * numeric.
         */
        private Object productid;
        /**
         * likecount and commentscount are plain ints; nothing here updates them when likestatus
         * changes.
         */
        private int likecount;
        private int commentscount;
        /**
         * Any int is accepted; the class defines no constants for its values.
         */
        private int likestatus;
        /**
         * token is stored as given and never cleared by the class itself.
         */
        private Object token;
        /**
         * Null until setFileList is called, so iterate only after a null check; the getter returns
         * the stored list itself.
         */
        private List<FileListBean> fileList;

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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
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

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public Object getFileid() {
            return fileid;
        }

        public void setFileid(Object fileid) {
            this.fileid = fileid;
        }

        public Object getFile() {
            return file;
        }

        public void setFile(Object file) {
            this.file = file;
        }

        public Object getIcon1() {
            return icon1;
        }

        public void setIcon1(Object icon1) {
            this.icon1 = icon1;
        }

        public Object getVideolink() {
            return videolink;
        }

        public void setVideolink(Object videolink) {
            this.videolink = videolink;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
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

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public Object getIcon2() {
            return icon2;
        }

        public void setIcon2(Object icon2) {
            this.icon2 = icon2;
        }

        public Object getProductid() {
            return productid;
        }

        public void setProductid(Object productid) {
            this.productid = productid;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            // Stores the count unchanged; negatives are accepted.
            this.likecount = likecount;
        }

        public int getCommentscount() {
            return commentscount;
        }

        public void setCommentscount(int commentscount) {
            this.commentscount = commentscount;
        }

        public int getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            // Keeps the passed list reference, so adding to that list later also changes this
            // entry.
            this.fileList = fileList;
        }

        /**
         * Member type specific to this bean; it lacks the BillBean member's level, wxnumber,
         * loginWay, reviewtype and three image fields, and adds companyname and productname.
         */
        public static class MemberBean {

            private Object currentPage;
            private int id;
            /**
             * phonenum is a String here and may be null until set.
             */
            private String phonenum;
            /**
             * Typed Object and returned by its getter exactly as stored.
             */
            private Object password;
            private Object personnum;
            private Object username;
            /**
             * headimg may be null until set; no format check is made.
             */
            private String headimg;
            private Object parentid;
            private Object parent;
            private Object qrcode;
            private Object recommend_id;
            /**
             * isdelete is an int flag with no meaning defined in this class.
             */
            private int isdelete;
            private long createtime;
            private Object name;
            private Object invitationcode;
            /**
             * nickname is a String, while name and username are Object, so only nickname reads as
             * text without a cast.
             */
            private String nickname;
            /**
             * projectid is an int and project an Object; the code sets each one on its own.
             */
            private int projectid;
            private Object project;
            private Object sex;
            private Object qqid;
            private Object wxid;
            /**
             * roleid is an unchecked int; the setter stores negatives as well.
             */
            private int roleid;
            private Object msgcode;
            /**
             * Both Strings are null until set and are not tied to projectid or project.
             */
            private String companyname;
            private String productname;
            /**
             * This token is separate from the DataBean token; setting one leaves the other alone.
             */
            private Object token;

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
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

            public int getRoleid() {
                return roleid;
            }

            public void setRoleid(int roleid) {
                this.roleid = roleid;
            }

            public Object getMsgcode() {
                return msgcode;
            }

            public void setMsgcode(Object msgcode) {
                this.msgcode = msgcode;
            }
        }

        /**
         * File entry of a record; its foreignid is an int that nothing checks against the owning
         * DataBean's id.
         */
        public static class FileListBean {

            /**
             * currentPage is Object-typed and set only through its own setter.
             */
            private Object currentPage;
            private int id;
            /**
             * filepath is a String stored as given; no path or URL format is checked.
             */
            private String filepath;
            private int foreignid;
            /**
             * type is an unchecked int; the class names none of its values.
             */
            private int type;
            /**
             * Wildcard element type, so items read out are known only as Object; adding anything
             * but null through a List<?> does not compile.
             */
            private List<?> foreignIds;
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

            public String getFilepath() {
                return filepath;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public int getForeignid() {
                return foreignid;
            }

            public void setForeignid(int foreignid) {
                this.foreignid = foreignid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<?> getForeignIds() {
                return foreignIds;
            }

            public void setForeignIds(List<?> foreignIds) {
                // Keeps the given list reference rather than a copy.
                this.foreignIds = foreignIds;
            }
        }
    }
}
