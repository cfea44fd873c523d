package com.zalmerix.batterycools.Model;

import android.graphics.drawable.Drawable;

/**
 * One row of the scan screens: an app, why it is listed and whether it is checked.
 */
public class smartModel {
    private String title;
    private String des;
    private Drawable icon1;
    private String packagename;
    private boolean selected;

    public smartModel() {
    }

    /** The icon resource and the kind are not shown; a row shows icon1. */
    public smartModel(String title, String des, int icon, Drawable icon1, int kind) {
        this.title = title;
        this.des = des;
        this.icon1 = icon1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Drawable getIcon1() {
        return icon1;
    }

    public void setIcon1(Drawable icon1) {
        this.icon1 = icon1;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
