/*
 * Map search result, a list of points. Each point has a name, a coordinate string, a count and a
 * mapStatus that tells which map level it belongs to. The same DataBean covers both summary points
 * and single projects, and project fields such as image, score, comments, status and unit price
 * matter only at the project levels. Which fields apply therefore depends on mapStatus.
 */
package com.torrara.kdzf.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地图找房结果：mapStatus 1 区域汇总，2 板块汇总，3/4 楼盘
 */
public class MapHouseBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String typeid;
        private String name;
        /**
         * A single string, so it must be split at the comma to get the two numbers, with latitude
         * first.
         */
        private String latitudeLongitude;//"纬度,经度"
        private String district;
        private int count;
        /**
         * An int read together with count and name to decide how a point is drawn.
         */
        private int mapStatus;
        private String image;
        private float score;
        private int commentsCount;
        private String status;
        private String unitPrice;

        public int getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
        }

        public String getLatitudeLongitude() {
            return latitudeLongitude;
        }

        public String getDistrict() {
            return district;
        }

        public int getCount() {
            return count;
        }

        public int getMapStatus() {
            return mapStatus;
        }

        public String getImage() {
            return image;
        }

        public float getScore() {
            return score;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public String getStatus() {
            return status;
        }

        public String getUnitPrice() {
            return unitPrice;
        }
    }
}
