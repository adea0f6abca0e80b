/*
 * Holds one product record as mutable fields: names, image and link strings, integer ids and
 * flags, four Float commission amounts, a rating, a comment count, a creation Timestamp, and a
 * list of Product_detail items alongside a String form of them. Every private field has a getter
 * and setter that read or write it directly, with no checks, conversions or derived values, so a
 * later read returns exactly what was last set. Any consistency between fields is left to the code
 * that fills the object.
 */
package com.torrara.kdzf.mvp.bean;

import java.sql.Timestamp;
import java.util.List;

/**
 * No constructor is declared, so new Product() starts with every field null; because all numeric
 * fields are wrapper types, an unset value stays distinguishable from zero.
 */
public class Product {

    /**
     * Unboxing a null id, as in int i = p.getId(), throws NullPointerException, so callers that
     * may see an unset product check for null first.
     */
    private Integer id;

    private String productname;

    /**
     * commission is kept as text and is not linked to the Float sales_price fields; setting one
     * leaves the others untouched.
     */
    private String commission;

    private String producturl;

    private String listimg;//产品首图

    private String detailimg1;//详情图片1

    private String detailimg2;//详情图片2

    private Integer projectid;//项目ID

    /**
     * isvalid, iscommission and isrecommend are Integer objects, so compare them with equals or
     * intValue(); == between two Integer objects compares identity and is only dependable for
     * values from -128 to 127, which Integer.valueOf caches.
     */
    private Integer isvalid;//是否有效

    private Integer iscommission;//是否佣金产品

    /**
     * java.sql.Timestamp is mutable, and the accessors pass the same object in and out, so calling
     * setTime on a value obtained from getCreatetime also changes this product's creation time.
     */
    private Timestamp createtime;//创建时间

    private String title;//产品标题

    private Integer typeid;//产品类型id

    private Integer memberid;//会员id

    private Integer merchantid;//优选商户id

    private String merchantname;

    /**
     * The four commission amounts are stored independently; nothing here computes sales_price from
     * the tier values or checks that they agree, and unboxing one that was never set throws
     * NullPointerException.
     */
    private Float sales_price;//返佣佣金

    private Float sales_price_1;//普通会员返佣佣金

    private Float sales_price_2;//店主返佣佣金

    private Float sales_price_3;//合伙人返佣佣金

    private Double score;//评分

    private Integer commentscount;//评价数量

    private Integer userid;//创建人id

    private Integer isrecommend;//是否推荐

    /**
     * The field is public as well as reachable through its getter and setter; both routes read and
     * write the same field, so a direct assignment is seen by getProduct_details_string. Nothing
     * here keeps it in step with product_details.
     */
    public String product_details_string;

    public List<Product_detail> product_details;

    public Integer limit;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Product_detail> getProduct_details() {
        return product_details;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show up
     * through getProduct_details; passing null leaves the field null.
     */
    public void setProduct_details(List<Product_detail> product_details) {
        this.product_details = product_details;
    }

    public String getProduct_details_string() {
        return product_details_string;
    }

    public void setProduct_details_string(String product_details_string) {
        this.product_details_string = product_details_string;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(Integer commentscount) {
        this.commentscount = commentscount;
    }

    public String getDetailimg2() {
        return detailimg2;
    }

    public void setDetailimg2(String detailimg2) {
        this.detailimg2 = detailimg2;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(Integer isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getProducturl() {
        return producturl;
    }

    public void setProducturl(String producturl) {
        this.producturl = producturl;
    }

    public Timestamp getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Timestamp createtime) {
        this.createtime = createtime;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public Integer getMemberid() {
        return memberid;
    }

    public void setMemberid(Integer memberid) {
        this.memberid = memberid;
    }

    public Integer getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(Integer merchantid) {
        this.merchantid = merchantid;
    }

    public Float getSales_price() {
        return sales_price;
    }

    public void setSales_price(Float sales_price) {
        this.sales_price = sales_price;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public Float getSales_price_3() {
        return sales_price_3;
    }

    public void setSales_price_3(Float sales_price_3) {
        this.sales_price_3 = sales_price_3;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public Float getSales_price_2() {
        return sales_price_2;
    }

    public void setSales_price_2(Float sales_price_2) {
        this.sales_price_2 = sales_price_2;
    }

    public String getDetailimg1() {
        return detailimg1;
    }

    public void setDetailimg1(String detailimg1) {
        this.detailimg1 = detailimg1;
    }

    public Integer getProjectid() {
        return projectid;
    }

    public void setProjectid(Integer projectid) {
        this.projectid = projectid;
    }

    public Float getSales_price_1() {
        return sales_price_1;
    }

    public void setSales_price_1(Float sales_price_1) {
        this.sales_price_1 = sales_price_1;
    }

    public Integer getIscommission() {
        return iscommission;
    }

    public void setIscommission(Integer iscommission) {
        this.iscommission = iscommission;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
