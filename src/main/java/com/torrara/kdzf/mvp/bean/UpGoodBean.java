/*
 * Carries a token and one good's values: id, name, main image, a list of further image strings, a
 * price, a description, a stock value and a new-item flag. Each accessor stores or returns its
 * field exactly as given, with no checks.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class UpGoodBean {

    /**
     * token : string
     * id : 0
     * name : string
     * fsgoodimages : ["string"]
     * goodimage : string
     * fsgoodmoney : 0.1
     * goodexplain : string
     * stock : string
     * isnew : 0
     */

    private String token;
    private int id;
    private String name;
    private String goodimage;
    private double fsgoodmoney;
    private String goodexplain;
    /**
     * stock is a String here, while the cart's good record keeps stock as an int, so moving a
     * value between them needs Integer.parseInt or String.valueOf.
     */
    private String stock;
    private int isnew;
    /**
     * setFsgoodimages stores the caller's list itself, so later changes to that list appear
     * through getFsgoodimages.
     */
    private List<String> fsgoodimages;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getFsgoodimages() {
        return fsgoodimages;
    }

    public void setFsgoodimages(List<String> fsgoodimages) {
        this.fsgoodimages = fsgoodimages;
    }

    public String getGoodimage() {
        return goodimage;
    }

    public void setGoodimage(String goodimage) {
        this.goodimage = goodimage;
    }

    public double getFsgoodmoney() {
        return fsgoodmoney;
    }

    public void setFsgoodmoney(double fsgoodmoney) {
        this.fsgoodmoney = fsgoodmoney;
    }

    public String getGoodexplain() {
        return goodexplain;
    }

    public void setGoodexplain(String goodexplain) {
        this.goodexplain = goodexplain;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

}
