/*
 * Serializable entry whose id, avatar and name are fixed by the constructor; isdelete is the only
 * field a setter can change afterwards.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

public class SelectorNewStaffModel implements Serializable {
    private static final long serialVersionUID = 1022215586969160646L;
    private String id;
    private String avatar;
    private String name;
    private boolean isdelete;

    /**
     * There is no no-arg constructor, so every instance gets all four values here, and none of
     * them is checked for null.
     */
    public SelectorNewStaffModel(String id, String avatar, String name, boolean isdelete) {
        this.id = id;
        this.avatar = avatar;
        this.name = name;
        this.isdelete = isdelete;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isdelete() {
        return isdelete;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }
}
