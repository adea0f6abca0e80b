/*
 * Holds four values as they were set: allMonth as an int and three amounts as Strings. Keeping the
 * amounts as text preserves them as written, such as the trailing zero in 11614.10, but any
 * arithmetic needs parsing first.
 */
package com.torrara.kdzf.mvp.bean;

public class HouseLoanBean {
    /**
     * allMonth : 2
     * benxi : 11614.10
     * lixicount : 764.10
     * allcount : 12378.20
     */

    private int allMonth;
    private String benxi;
    private String lixicount;
    /**
     * In the sample, allcount 12378.20 equals benxi 11614.10 plus lixicount 764.10, but nothing
     * here computes or checks that sum.
     */
    private String allcount;

    public int getAllMonth() {
        return allMonth;
    }

    public void setAllMonth(int allMonth) {
        this.allMonth = allMonth;
    }

    public String getBenxi() {
        return benxi;
    }

    public void setBenxi(String benxi) {
        this.benxi = benxi;
    }

    public String getLixicount() {
        return lixicount;
    }

    public void setLixicount(String lixicount) {
        this.lixicount = lixicount;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }
}
