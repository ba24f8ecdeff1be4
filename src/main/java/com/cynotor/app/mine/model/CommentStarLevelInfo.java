/*
 * One star level of the comment tags: a display name and its list of tags, where the list stays
 * null until it is set.
 */
package com.cynotor.app.mine.model;

import java.util.List;

public class CommentStarLevelInfo {
    private String star_name;
    private List<TagChildBean> child;

    public List<TagChildBean> getChild() {
        return child;
    }

    public String getStar_name() {
        return star_name;
    }

    public void setChild(List<TagChildBean> child) {
        this.child = child;
    }

    public void setStar_name(String star_name) {
        this.star_name = star_name;
    }

}
