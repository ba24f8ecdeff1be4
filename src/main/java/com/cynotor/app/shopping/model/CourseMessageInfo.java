/*
 * Wraps one page of course messages: a list of CourseMessageModel plus paging fields. Only data
 * and maxPage have getters and setters; the other paging fields have no accessors in this class.
 */
package com.cynotor.app.shopping.model;

import java.util.List;

public class CourseMessageInfo {
    private String total;
    private String per_page;
    private String current_page;
    private String last_page;
    private String next_page_url;
    private String prev_page_url;
    private String from;
    private String to;
    private String page;
    private String path;
    private List<CourseMessageModel> data;
    private String maxPage;

    public List<CourseMessageModel> getData() {
        return data;
    }

    public String getMaxPage() {
        return maxPage;
    }

    public void setData(List<CourseMessageModel> data) {
        this.data = data;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }
}
