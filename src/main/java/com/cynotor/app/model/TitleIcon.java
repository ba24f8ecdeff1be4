/*
 * A Serializable item that pairs a title with an optional Integer icon, a datail string and three
 * flags: isAdd, isDefault and showDot. The public constructors set different subsets of these
 * fields. The flags they skip stay false and datail stays null. showDot is set only through its
 * setter.
 */
package com.cynotor.app.model;

import android.os.Parcel;

import java.io.Serializable;

public class TitleIcon implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     * Changing it makes earlier serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -2379837325742982835L;
    private Integer icon;
    private String title;
    private String datail;
    private boolean isAdd;
    private boolean isDefault;

    private boolean showDot;
    public static TitleIcon titleIcon;

    /**
     * Reads the fields in a fixed order: icon as a possibly null Integer, then title, then datail,
     * then one byte each for isAdd and isDefault, where any nonzero byte means true. The order
     * must match how the Parcel was written. showDot is not read, so it stays false.
     */
    protected TitleIcon(Parcel in) {
        icon = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        datail = in.readString();
        isAdd = in.readByte() != 0;
        isDefault = in.readByte() != 0;
    }

    /**
     * Leaves isAdd and isDefault false and datail null.
     */
    public TitleIcon(String title, Integer icon) {
        this.icon = icon;
        this.title = title;
    }

    public TitleIcon(String title, Integer icon, boolean isAdd) {
        this.icon = icon;
        this.title = title;
        this.isAdd =isAdd;
    }

    public TitleIcon(String title, Integer icon, boolean isDefault, boolean isAdd, String datail) {
        this.icon = icon;
        this.title = title;
        this.isAdd =isAdd;
        this.isDefault=isDefault;
        this.datail = datail;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Named setAdd/isAdd rather than after the field.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getDatail() {
        return datail;
    }

    public void setDatail(String datail) {
        this.datail = datail;
    }


}
