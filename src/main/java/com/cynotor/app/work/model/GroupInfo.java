/*
 * Response wrapper whose data holds a list of groups; it stays null until set or filled in.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.model.ResponseBean;

import java.util.ArrayList;

public class GroupInfo extends ResponseBean {

    private ArrayList<GroupModel> data;

    public ArrayList<GroupModel> getData() {
        return data;
    }

    public void setData(ArrayList<GroupModel> data) {
        this.data = data;
    }
}
