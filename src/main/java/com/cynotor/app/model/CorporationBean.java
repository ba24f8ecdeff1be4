/*
 * Mutable holder of a single name string, null until set.
 */
package com.cynotor.app.model;

public class CorporationBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
