/*
 * Holds the home screen payload: slide images, category entries, feed items, and house listings
 * grouped by kind. There are no constructors and almost no setters, so the fields are filled only
 * by whatever builds the object from the response and are then read through getters.
 * DynamicVideosBean is also the feed item type used by FriendBean and the vertical video pager. It
 * is Serializable so it can be passed in a Bundle, and its like state is the only part that can be
 * changed after creation.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页：轮播图、分类入口、动态视频、各类房源
 */
public class HomeBean {

    private List<SlidesBean> slides;
    private List<CategoriesBean> categories;
    private List<DynamicVideosBean> dynamicVideos;
    /**
     * The inner lists reuse HouseListBean.DataBean, so each group has the same shape as a normal
     * listing page.
     */
    private List<List<HouseListBean.DataBean>> products;//每类房源一组

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public List<DynamicVideosBean> getDynamicVideos() {
        return dynamicVideos;
    }

    public List<List<HouseListBean.DataBean>> getProducts() {
        return products;
    }

    public static class SlidesBean {

        private String filepath;

        public String getFilepath() {
            return filepath;
        }
    }

    /**
     * A home entry pairing an image string with a title, both read-only.
     */
    public static class CategoriesBean {

        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 朋友圈动态 / 短视频
     */
    public static class DynamicVideosBean implements Serializable {

        /**
         * The item id, kept as an int.
         */
        private int id;
        private String title;
        private String content;
        private long createtime;
        /**
         * Up to nine pictures, each in its own field rather than a list, so callers read them one
         * getter at a time.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        private String img5;
        private String img6;
        private String img7;
        private String img8;
        private String img9;
        /**
         * The video and its cover image are separate strings next to the picture slots.
         */
        private String video;
        private String videoimg;
        private int islike;//1 已点赞
        /**
         * Together with islike, the only fields with setters, so a screen can change the like
         * state of an item it already holds.
         */
        private int likeCount;
        private int commentsCount;
        private int memberid;
        /**
         * The posting member as a UserInfoBean.UserBean. memberid holds that member's id
         * separately.
         */
        private UserInfoBean.UserBean member;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg4() {
            return img4;
        }

        public String getImg5() {
            return img5;
        }

        public String getImg6() {
            return img6;
        }

        public String getImg7() {
            return img7;
        }

        public String getImg8() {
            return img8;
        }

        public String getImg9() {
            return img9;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoimg() {
            return videoimg;
        }

        public int getIslike() {
            return islike;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public int getMemberid() {
            return memberid;
        }

        public UserInfoBean.UserBean getMember() {
            return member;
        }
    }
}
