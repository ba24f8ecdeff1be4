/*
 * Adds an int action and a String data to the ResponseBean fields, and is Serializable under a
 * fixed serialVersionUID.
 */
package com.cynotor.app.model;

import java.io.Serializable;

public class XGContent extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 8687845566190422640L;
    private int action;
    private String data;

    public int getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }
}
