/*
 * Serializable id, int icon and name triple, set only through the constructor; with no setters its
 * values stay as constructed.
 */
package com.cynotor.app.model;

import java.io.Serializable;

public class ClassifyBean implements Serializable {

    /**
     * Changing this breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 5094207738166120475L;

    private String id;
    private int icon;
    private String name;

    public ClassifyBean(String id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
