/*
 * One help entry: a title, its content and an open flag that starts false and changes only through
 * setOpen.
 */
package com.cynotor.app.mine.model;

public class HelpAndSupprotModel {

    private String title;
    private String content;
    private boolean open;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isOpen() {
        return open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
