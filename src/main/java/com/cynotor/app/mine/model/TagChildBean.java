/*
 * Plain mutable record of a tag id and name plus an int index and a check flag, which default to 0
 * and false until set.
 */
package com.cynotor.app.mine.model;

public class TagChildBean {

    private String tag_id;
    private String tag_name;
    private int index;
    private boolean check;

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
