/*
 * Gives list entries of any multi-item type a checked flag, false until setCheck is called.
 */
package com.cynotor.app.mine.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseDataInfo implements MultiItemEntity {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
