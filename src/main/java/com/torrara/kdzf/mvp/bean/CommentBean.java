/*
 * Holder for one page of comments with paging counts and an average score; the list's element type
 * is the nested comments type from HouseDetailBean.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

public class CommentBean {

    private int pageCount;
    private int totalSize;
    private float averageScore;
    private List<HouseDetailBean.CommentsBean> data;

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

    public float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    /**
     * An int argument widens to float here, so 4 becomes 4.0f, but values above 16777216 may
     * round; for example, 16777217 is stored as 16777216.
     */
    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public List<HouseDetailBean.CommentsBean> getData() {
        return data;
    }

    public void setData(List<HouseDetailBean.CommentsBean> data) {
        this.data = data;
    }


}
