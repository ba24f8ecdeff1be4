/*
 * Holds a list of AdminListModel.DataBean entries given at construction; getmList returns that
 * same list, so any change made through it is shared.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.usermanagement.model.AdminListModel;

import java.util.ArrayList;

public class getSelectAdminData {
    private ArrayList<AdminListModel.DataBean> mList;

    public getSelectAdminData(ArrayList<AdminListModel.DataBean> mList) {
        this.mList = mList;
    }

    public ArrayList<AdminListModel.DataBean> getmList() {
        return mList;
    }
}
