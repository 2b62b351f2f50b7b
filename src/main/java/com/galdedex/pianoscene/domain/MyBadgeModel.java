/*
 * Mutable icon, title and show flag, all set through setters. show defaults to false and icon to 0
 * until they are set.
 */
package com.galdedex.pianoscene.domain;

//单个徽章
public class MyBadgeModel {
    private int icon;
    private String title;
    private boolean show; //是否已获得

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
