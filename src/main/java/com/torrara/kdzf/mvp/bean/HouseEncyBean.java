/*
 * Holds one page of a paged list: pageCount and totalSize as they were set, plus a list of
 * DataBean entries. No code here checks that the size of data agrees with totalSize or pageCount.
 * Unlike GoodDetailBean, none of these classes implements Serializable. Each DataBean's fileList
 * reuses a nested type from BrokeListBean instead of declaring its own.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class HouseEncyBean {
    /**
     pageCount : 5
     totalSize : 8
     data : [{"token":null,"currentPage":null,"id":14,"status":null,"categoryid":22,"category":null,"user":null,"isrecommend":0,"memberid":null,"member":null,"title":"JavaScript 是什么","fileid":null,"file":null,"icon1":null,"videolink":null,"sort":null,"projectid":0,"project":null,"createtime":1521514647000,"icon2":null,"productid":null,"fileList":null}]
     */

    private int pageCount;
    private int totalSize;
    /**
     * getData returns this same list instance, which is null if it was never set. The sample holds
     * one entry while totalSize is 8, so the list's size need not equal totalSize.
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
     * One entry. Most fields are Object because the sample shows them only as null, and title is
     * the only String value there. content and subtitle do not appear in the sample and stay null
     * until set.
     */
    public static class DataBean {
        /**
         * token : null
         * currentPage : null
         * id : 14
         * status : null
         * categoryid : 22
         * category : null
         * user : null
         * isrecommend : 0
         * memberid : null
         * member : null
         * title : JavaScript 是什么
         * fileid : null
         * file : null
         * icon1 : null
         * videolink : null
         * sort : null
         * projectid : 0
         * project : null
         * createtime : 1521514647000
         * icon2 : null
         * productid : null
         * fileList : null
         */

        private Object token;
        private Object currentPage;
        private int id;
        /**
         * An Object here, unlike the int status of other beans, so a null value is kept as null
         * instead of turning into 0.
         */
        private Object status;
        private int categoryid;
        private Object category;
        private Object user;
        /**
         * An int, so a value that was never set reads as 0, the same as the sample's 0.
         */
        private int isrecommend;
        private Object memberid;
        private Object member;
        private String title;
        private Object fileid;
        private Object file;
        private Object icon1;
        private Object videolink;
        private Object sort;
        private int projectid;
        private Object project;
        /**
         * A long because the sample value 1521514647000 is above the int maximum of 2147483647.
         */
        private long createtime;
        private Object icon2;
        private Object productid;
        /**
         * The element type comes from BrokeListBean.DataBean, so changing that nested class
         * changes what this list holds. The sample shows null, so getFileList can return null.
         */
        private List<BrokeListBean.DataBean.FileListBean> fileList;
        private String content;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Declared after its accessors. Member order in a class body has no effect on methods
         * reading or writing a field.
         */
        private String subtitle;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public Object getMemberid() {
            return memberid;
        }

        public void setMemberid(Object memberid) {
            this.memberid = memberid;
        }

        public Object getMember() {
            return member;
        }

        public void setMember(Object member) {
            this.member = member;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * Returns the stored list itself, so changes made through the result change this entry.
         */
        public List<BrokeListBean.DataBean.FileListBean>  getFileList() {
            return fileList;
        }

        public void setFileList(List<BrokeListBean.DataBean.FileListBean>  fileList) {
            this.fileList = fileList;
        }
    }
}
