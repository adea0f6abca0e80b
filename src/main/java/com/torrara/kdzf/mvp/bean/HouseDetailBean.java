/*
 * Holds one detail record as a plain object graph: a top-level bean with scalar fields, plus lists
 * of nested beans for detail rows, files, dynamics, comments (each with one level of child
 * replies) and members. Every member is a private field with a paired getter and setter. Each
 * getter returns the stored reference and each setter stores the given reference, so lists and
 * objects are shared with the caller, and nothing is copied, validated or derived. The outer class
 * and every nested class implement Serializable, so a whole instance can go through Java
 * serialization only if every referenced type, including Tags and UserInfoBean.UserBean, is
 * serializable as well.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure. Adding, removing or retyping a field changes that value, and data written before the
 * change then fails to deserialize with an InvalidClassException.
 */
public class HouseDetailBean implements Serializable {

    /**
     * A float field defaults to 0.0f, so a bean whose score was never set reads as a zero score,
     * not as a missing one. Callers cannot tell the two apart from this field alone.
     */
    private float score;
    /**
     * Kept independently of the comments list, and no code here keeps the two consistent.
     * getCommentscount() can therefore differ from getComments().size(), for example 12 against a
     * list of 3.
     */
    private int commentscount;
    /**
     * Fields typed Object, such as this one, accept any value and carry no type at compile time.
     * Code that reads them must test with instanceof or handle a ClassCastException before using
     * the value as anything specific.
     */
    private Object currentPage;
    /**
     * An int identifier defaults to 0 when never set, so 0 is the only signal of an absent id.
     * There is no null state for primitive fields.
     */
    private int id;
    private Object detailimg2;
    private int typeid;
    private Object userid;
    private Object user;
    private int isrecommend;
    private Object producturl;
    /**
     * Held as a long so values beyond the int range fit. No unit or conversion is applied here;
     * the value is stored and returned exactly as set.
     */
    private long createtime;
    private Object merchantname;
    private int memberid;
    /**
     * Uses the same nested MemberBean type as the elements of consultants, so one member object
     * can appear both here and in that list without conversion.
     */
    private MemberBean member;
    private Object merchantid;
    private Object merchant;
    /**
     * sales_price, sales_price_1 and sales_price_2 are typed Object, while sales_price_3 is a
     * String. Code that handles all four prices must treat the first three as untyped values and
     * the last as text.
     */
    private Object sales_price;
    private String productname;
    private int isvalid;
    private Object listimg;
    private Object sales_price_2;
    private Object detailimg1;
    private int projectid;
    private Object project;
    private Object sales_price_1;
    /**
     * Held as a String rather than a boolean, so checks must compare content with equals().
     * Comparing with == tests reference identity and can fail for equal text.
     */
    private String iscommission;
    private String commission;
    private String title;
    private String subtitle;
    private Object updatetime;
    private Object limit;
    private Object product_details_string;
    private String tagsString;
    private String manageString;
    private Object typeids;
    /**
     * Each nested bean declares its own token field as well. Setting the token here does not
     * change any of them, and the reverse is also true.
     */
    private Object token;
    /**
     * Like every list field here, this stays null until a setter runs. Iterating the result of the
     * getter without a null check throws NullPointerException.
     */
    private List<ProductDetailsBean> product_details;
    private List<FilesBean> files;
    private List<DynamicsBean> dynamics;
    private List<CommentsBean> comments;
    /**
     * The only sales price field typed String, unlike sales_price, sales_price_1 and
     * sales_price_2.
     */
    private String sales_price_3;
    /**
     * Elements are of type Tags, which is declared outside this class. Serializing the bean
     * serializes this list too, so Tags must implement Serializable or serialization throws
     * NotSerializableException.
     */
    private List<Tags> facilities;
    /**
     * Another flag kept as a String; the same field name on CommentsBean is separate and
     * independent.
     */
    private String islike;
    /**
     * Serialization walks into each element, so every MemberBean in this list is written along
     * with the outer bean.
     */
    private List<MemberBean> consultants;
    private String contract;
    private String mapimg;
    private String commisionratio;
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCommisionratio() {
        return commisionratio;
    }

    public void setCommisionratio(String commisionratio) {
        this.commisionratio = commisionratio;
    }

    public String getMapimg() {
        return mapimg;
    }

    public void setMapimg(String mapimg) {
        this.mapimg = mapimg;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the returned
     * reference changes this bean's contents directly.
     */
    public List<MemberBean> getConsultants() {
        return consultants;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getConsultants(). Passing null clears the field.
     */
    public void setConsultants(List<MemberBean> consultants) {
        this.consultants = consultants;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    /**
     * Returns the live facilities list, or null if it was never set.
     */
    public List<Tags> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Tags> facilities) {
        this.facilities = facilities;
    }

    public String getSales_price_3() {
        return sales_price_3;
    }

    public void setSales_price_3(String sales_price_3) {
        this.sales_price_3 = sales_price_3;
    }

    /**
     * The value comes back as Object, so the caller must cast it to whatever type it actually
     * holds.
     */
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
     * Returns 0 when setId was never called, because the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getDetailimg2() {
        return detailimg2;
    }

    public void setDetailimg2(Object detailimg2) {
        this.detailimg2 = detailimg2;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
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

    public Object getProducturl() {
        return producturl;
    }

    public void setProducturl(Object producturl) {
        this.producturl = producturl;
    }

    /**
     * Returns 0L if never set. No time conversion is done here.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public Object getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(Object merchantname) {
        this.merchantname = merchantname;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    /**
     * May return null when no member was set. The result is the same MemberBean instance that was
     * stored.
     */
    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public Object getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(Object merchantid) {
        this.merchantid = merchantid;
    }

    public Object getMerchant() {
        return merchant;
    }

    public void setMerchant(Object merchant) {
        this.merchant = merchant;
    }

    public Object getSales_price() {
        return sales_price;
    }

    public void setSales_price(Object sales_price) {
        this.sales_price = sales_price;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public Object getListimg() {
        return listimg;
    }

    public void setListimg(Object listimg) {
        this.listimg = listimg;
    }

    public Object getSales_price_2() {
        return sales_price_2;
    }

    public void setSales_price_2(Object sales_price_2) {
        this.sales_price_2 = sales_price_2;
    }

    public Object getDetailimg1() {
        return detailimg1;
    }

    public void setDetailimg1(Object detailimg1) {
        this.detailimg1 = detailimg1;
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

    public Object getSales_price_1() {
        return sales_price_1;
    }

    public void setSales_price_1(Object sales_price_1) {
        this.sales_price_1 = sales_price_1;
    }

    public String getIscommission() {
        return iscommission;
    }

    public void setIscommission(String iscommission) {
        this.iscommission = iscommission;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Returns the raw float as stored, with no rounding or range check; 0.0f if never set.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Reads the stored counter only. It is not computed from the comments list.
     */
    public int getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(int commentscount) {
        this.commentscount = commentscount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getLimit() {
        return limit;
    }

    public void setLimit(Object limit) {
        this.limit = limit;
    }

    public Object getProduct_details_string() {
        return product_details_string;
    }

    public void setProduct_details_string(Object product_details_string) {
        this.product_details_string = product_details_string;
    }

    public String getTagsString() {
        return tagsString;
    }

    public void setTagsString(String tagsString) {
        this.tagsString = tagsString;
    }

    public String getManageString() {
        return manageString;
    }

    public void setManageString(String manageString) {
        this.manageString = manageString;
    }

    public Object getTypeids() {
        return typeids;
    }

    public void setTypeids(Object typeids) {
        this.typeids = typeids;
    }

    /**
     * Returns the shared list reference or null; nothing here copies it.
     */
    public List<ProductDetailsBean> getProduct_details() {
        return product_details;
    }

    /**
     * Stores the given list as-is, with no copy and no null check on the list or its elements.
     */
    public void setProduct_details(List<ProductDetailsBean> product_details) {
        this.product_details = product_details;
    }

    /**
     * Returns the live files list or null.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * Returns the live dynamics list or null.
     */
    public List<DynamicsBean> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<DynamicsBean> dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * Returns the top-level comments. Replies to each comment sit one level down, in
     * CommentsBean.getChildren().
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Element type of product_details. Because it is a static nested class, its instances hold no
     * reference to an outer HouseDetailBean and can be created and serialized on their own.
     */
    public static class ProductDetailsBean implements Serializable{
        private Object currentPage;
        private int id;
        /**
         * An int, so it defaults to 0 and has no null state. By contrast, the product field beside
         * it is an untyped Object that is null until set.
         */
        private int productid;
        private Object product;
        private Object goodsid;
        private Object goods;
        /**
         * Typed Object, unlike the String detail and title fields, so its actual type depends on
         * what was stored through setPrice.
         */
        private Object price;
        private String detail;
        private String title;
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
    }

    /**
     * Element type of files. It holds a file path string together with integer id, foreignid and
     * type values that default to 0.
     */
    public static class FilesBean implements Serializable {
        private Object currentPage;
        private int id;
        private String filepath;
        private int foreignid;
        /**
         * A plain int with no constants or checks attached. Any int value can be stored and is
         * returned unchanged.
         */
        private int type;
        /**
         * The wildcard List<?> accepts a list of any element type. Through this reference elements
         * can only be read as Object, and no non-null element can be added.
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

        /**
         * The caller receives List<?> and must cast elements after reading them.
         */
        public List<?> getForeignIds() {
            return foreignIds;
        }

        /**
         * Accepts a list of any element type; the reference is stored, not copied.
         */
        public void setForeignIds(List<?> foreignIds) {
            this.foreignIds = foreignIds;
        }
    }

    /**
     * Element type of dynamics. Only id, projectid, productid and createtime are primitives, and
     * content, title and subtitle are Strings; every other field is an untyped Object that stays
     * null until set.
     */
    public static class DynamicsBean implements Serializable {
        private Object currentPage;
        private int id;
        private Object status;
        private Object categoryid;
        private Object category;
        private String content;
        private Object userid;
        private Object user;
        private Object isrecommend;
        private Object memberid;
        private Object member;
        private String title;
        private String subtitle;
        private Object fileid;
        private Object file;
        private Object icon1;
        private Object videolink;
        private Object sort;
        private int projectid;
        private Object project;
        private long createtime;
        private Object icon2;
        private int productid;
        /**
         * Typed Object here, whereas the outer bean's commentscount is an int. Counts read from a
         * dynamic need a cast or conversion before arithmetic.
         */
        private Object likecount;
        private Object commentscount;
        /**
         * Declared as a plain Object rather than a List. Iterating it requires a check and a cast
         * first.
         */
        private Object fileList;
        private Object likestatus;
        private Object collectionstatus;
        /**
         * Also an untyped Object, unlike the typed comments list on the outer bean.
         */
        private Object commentsList;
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(Object categoryid) {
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

        public Object getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(Object isrecommend) {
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

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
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

        /**
         * Returns 0L if never set; the value is stored independently of the outer bean's
         * createtime.
         */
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

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public Object getLikecount() {
            return likecount;
        }

        public void setLikecount(Object likecount) {
            this.likecount = likecount;
        }

        public Object getCommentscount() {
            return commentscount;
        }

        public void setCommentscount(Object commentscount) {
            this.commentscount = commentscount;
        }

        /**
         * Returns the raw Object. Callers must check its actual type before treating it as a
         * collection.
         */
        public Object getFileList() {
            return fileList;
        }

        public void setFileList(Object fileList) {
            this.fileList = fileList;
        }

        public Object getLikestatus() {
            return likestatus;
        }

        public void setLikestatus(Object likestatus) {
            this.likestatus = likestatus;
        }

        public Object getCollectionstatus() {
            return collectionstatus;
        }

        public void setCollectionstatus(Object collectionstatus) {
            this.collectionstatus = collectionstatus;
        }

        public Object getCommentsList() {
            return commentsList;
        }

        public void setCommentsList(Object commentsList) {
            this.commentsList = commentsList;
        }
    }

    /**
     * Element type of the outer comments list. It can hold its own replies in children, and each
     * reply is a ChildrenBean that has no children list, so nesting stops at two levels.
     */
    public static class CommentsBean implements Serializable {
        private Object currentPage;
        private int id;
        private Object weibo;
        private Object weiboid;
        /**
         * Typed Object, while the comments field below is a String. The two are stored separately
         * and neither is derived from the other.
         */
        private Object content;
        private int parentid;
        private Object parent;
        /**
         * The String text field of this comment.
         */
        private String comments;
        private long createtime;
        private int memberid;
        /**
         * Typed as UserInfoBean.UserBean, not the nested MemberBean used by the outer bean.
         * Serializing a comment also serializes this object, so that type must implement
         * Serializable.
         */
        private UserInfoBean.UserBean member;
        private int productid;
        /**
         * A primitive float that defaults to 0.0f, whereas ChildrenBean.score is an Object that
         * defaults to null.
         */
        private float score;
        private Object totalSize;
        private Object parentMember;
        private Object token;
        /**
         * A single String, not a list. Any splitting into several values would have to happen
         * outside this bean.
         */
        private String images;
        /**
         * An int that defaults to 0 when never set; no values are checked or interpreted here.
         */
        private int status;
        private String islike;
        private int contentid;
        /**
         * Both like fields are Strings here but Objects in ChildrenBean, so code shared between
         * comments and replies must handle both types.
         */
        private String commentslikestatus;
        private String commentslikecount;
        /**
         * Null until set. An absent reply list and an empty one are distinct states that callers
         * must handle separately.
         */
        private List<ChildrenBean> children;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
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

        public Object getWeiboid() {
            return weiboid;
        }

        public void setWeiboid(Object weiboid) {
            this.weiboid = weiboid;
        }

        public Object getWeibo() {
            return weibo;
        }

        public void setWeibo(Object weibo) {
            this.weibo = weibo;
        }

        public int getContentid() {
            return contentid;
        }

        public void setContentid(int contentid) {
            this.contentid = contentid;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public Object getParent() {
            return parent;
        }

        public void setParent(Object parent) {
            this.parent = parent;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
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

        public UserInfoBean.UserBean getMember() {
            return member;
        }

        public void setMember(UserInfoBean.UserBean member) {
            this.member = member;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public Object getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(Object totalSize) {
            this.totalSize = totalSize;
        }

        public Object getParentMember() {
            return parentMember;
        }

        public void setParentMember(Object parentMember) {
            this.parentMember = parentMember;
        }

        public String getCommentslikestatus() {
            return commentslikestatus;
        }

        public void setCommentslikestatus(String commentslikestatus) {
            this.commentslikestatus = commentslikestatus;
        }

        public String getCommentslikecount() {
            return commentslikecount;
        }

        public void setCommentslikecount(String commentslikecount) {
            this.commentslikecount = commentslikecount;
        }

        /**
         * Returns the live reply list. Changes made through it alter this comment directly.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Stores the caller's list without copying, so the comment and the caller share one list.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Reply element of CommentsBean.children. It repeats the comment fields except images,
         * status, islike and children, and types score and the two like fields as Object instead
         * of float and String.
         */
        public static class ChildrenBean implements Serializable {
            private Object currentPage;
            private int id;
            private Object weibo;
            private Object weiboid;
            private int contentid;
            private Object content;
            /**
             * An int that defaults to 0 when never set; nothing here links it to the enclosing
             * comment's id.
             */
            private int parentid;
            private Object parent;
            private String comments;
            private long createtime;
            private int memberid;
            private UserInfoBean.UserBean member;
            private int productid;
            /**
             * Unlike CommentsBean.score, this is an Object that is null when unset. A caller must
             * check for null and cast it before any numeric use.
             */
            private Object score;
            private Object totalSize;
            private Object parentMember;
            private Object token;
            private Object commentslikestatus;
            private Object commentslikecount;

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

            public Object getWeiboid() {
                return weiboid;
            }

            public void setWeiboid(Object weiboid) {
                this.weiboid = weiboid;
            }

            public Object getWeibo() {
                return weibo;
            }

            public void setWeibo(Object weibo) {
                this.weibo = weibo;
            }

            public int getContentid() {
                return contentid;
            }

            public void setContentid(int contentid) {
                this.contentid = contentid;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            public Object getParent() {
                return parent;
            }

            public void setParent(Object parent) {
                this.parent = parent;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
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

            public UserInfoBean.UserBean getMember() {
                return member;
            }

            public void setMember(UserInfoBean.UserBean member) {
                this.member = member;
            }

            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            /**
             * Returns null if never set, otherwise whatever object was stored.
             */
            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getTotalSize() {
                return totalSize;
            }

            public void setTotalSize(Object totalSize) {
                this.totalSize = totalSize;
            }

            public Object getParentMember() {
                return parentMember;
            }

            public void setParentMember(Object parentMember) {
                this.parentMember = parentMember;
            }

            /**
             * Returns an untyped value, while the same getter on CommentsBean returns a String.
             */
            public Object getCommentslikestatus() {
                return commentslikestatus;
            }

            public void setCommentslikestatus(Object commentslikestatus) {
                this.commentslikestatus = commentslikestatus;
            }

            public Object getCommentslikecount() {
                return commentslikecount;
            }

            public void setCommentslikecount(Object commentslikecount) {
                this.commentslikecount = commentslikecount;
            }
        }
    }

    /**
     * Shared member type, used both for the single member field and for each element of
     * consultants. Most fields are Strings or untyped Objects; id, isdelete, roleid, level and
     * projectid are ints that default to 0, and createtime is a long.
     */
    public static class MemberBean implements Serializable {
        private Object currentPage;
        private int id;
        private int isdelete;
        private long createtime;
        private String name;
        private Object invitationcode;
        private String sex;
        private String headimg;
        private String qqid;
        private String wxid;
        private String wxnumber;
        private String phonenum;
        /**
         * Typed Object like several other fields of this class, so callers must cast it before
         * use.
         */
        private Object password;
        private Object personnum;
        private Object username;
        private String nickname;
        private Object parentid;
        private Object parent;
        private Object qrcode;
        private Object recommend_id;
        /**
         * roleid and level are plain ints that default to 0, and no range or meaning is enforced
         * here.
         */
        private int roleid;
        private int level;

        /**
         * These image fields are plain Strings that are stored and returned unchanged, with no
         * format check.
         */
        private String idcardfaceimg;
        private String idcardoppositeimg;
        private String businesscardimg;
        private String companyname;
        private String productname;
        private String qualification;
        private String businesslicenseimg;
        private String workcardimg;
        private String emailimg;

        private int projectid;
        private Object project;
        private Object token;
        private Object msgcode;
        private Object loginWay;
        /**
         * The field name starts with an uppercase letter, so it differs from the setter's
         * parameter only in the case of its first letter. The getter and setter names still follow
         * the usual get/set pattern.
         */
        private String AdviserDetailActivity;




        public String getAdviserDetailActivity() {
            return AdviserDetailActivity;
        }

        /**
         * Assigns without this. because the parameter name differs from the field name in the case
         * of its first letter, so there is no shadowing.
         */
        public void setAdviserDetailActivity(String adviserDetailActivity) {
            AdviserDetailActivity = adviserDetailActivity;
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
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

        /**
         * Returns the raw Object as stored; no transformation is applied.
         */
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

        /**
         * An int flag that defaults to 0 when unset. Nothing in this bean checks it before
         * returning other fields.
         */
        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        /**
         * Returns 0L if never set; this value is kept separately from the outer bean's createtime.
         */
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

        public Object getMsgcode() {
            return msgcode;
        }

        public void setMsgcode(Object msgcode) {
            this.msgcode = msgcode;
        }

        /**
         * Returns an untyped value, or null if setLoginWay was never called.
         */
        public Object getLoginWay() {
            return loginWay;
        }

        public void setLoginWay(Object loginWay) {
            this.loginWay = loginWay;
        }
    }
}
