/*
 * Wraps one page of messages. Each DataBean is read-only and holds the message text and a
 * createtime kept as a long.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

/**
 * 消息列表（每页 15 条）
 */
public class NewsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String message;
        private long createtime;

        public String getMessage() {
            return message;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
