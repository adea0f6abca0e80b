/*
 * One entry of the publish menu. icon is an int resource id and title is its label; both have
 * setters, so entries are built in code.
 */
package com.torrara.kdzf.mvp.bean;

/**
 * 发布菜单项：图标资源 id 和标题
 */
public class HomeDialogBean {

    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
