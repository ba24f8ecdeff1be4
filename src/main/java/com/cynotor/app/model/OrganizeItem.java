/*
 * Response wrapper whose data is a list of GroupDataBean entries, null until setData is called.
 */
package com.cynotor.app.model;

import java.util.List;

public class OrganizeItem extends ResponseBean {

    private List<GroupDataBean> data;

    public List<GroupDataBean> getData() {
        return data;
    }

    public void setData(List<GroupDataBean> data) {
        this.data = data;
    }
}
