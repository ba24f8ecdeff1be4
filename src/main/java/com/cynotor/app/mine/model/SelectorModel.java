/*
 * Response wrapper whose data is an ArrayList of SelectorDataInfo items; getData returns null
 * until setData is called.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import java.util.ArrayList;

public class SelectorModel extends ResponseBean {

    private ArrayList<SelectorDataInfo> data;

    public ArrayList<SelectorDataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<SelectorDataInfo> data) {
        this.data = data;
    }
}
