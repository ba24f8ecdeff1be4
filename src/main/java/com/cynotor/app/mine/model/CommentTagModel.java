/*
 * Reply whose data field carries one CommentTagInfo, alongside the fields inherited from
 * ResponseBean.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

public class CommentTagModel extends ResponseBean {

    private CommentTagInfo data;

    public CommentTagInfo getData() {
        return data;
    }

    public void setData(CommentTagInfo data) {
        this.data = data;
    }
}
