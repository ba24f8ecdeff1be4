/*
 * Wraps one page of recommended courses: a list of RecommendCourseModel entries in data plus
 * paging fields, all held as strings. Getter and setter names are camel case while the fields keep
 * underscore names. getMaxPage is the only accessor with logic, substituting "0" for an empty
 * value.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.utils.CheckUtils;

import java.util.List;

public class RecommendCourseInfo {
    private String current_page;
    private List<RecommendCourseModel> data;
    private String from;
    private String last_page;
    /**
     * maxPage sits beside last_page; the two are set and read independently, and only maxPage gets
     * a default.
     */
    private String maxPage;
    private String next_page_url;
    private String page;
    private String path;
    private String per_page;
    private String prev_page_url;
    private String to;
    private String total;

    public String getCurrentPage() {
        return current_page;
    }

    /**
     * The list is returned as held, with no copy, so changes to it show in this object; it is null
     * if never set.
     */
    public List<RecommendCourseModel> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getLastPage() {
        return last_page;
    }

    public String getMaxPage() {
        // An empty maxPage is replaced in the field by "0", so a caller parsing it as a number
        // gets 0 instead of an exception on empty text; the default stays until setMaxPage stores
        // another value.
        if (CheckUtils.isEmpty(maxPage)){
            maxPage = "0";
        }
        return maxPage;
    }

    public String getNextPageUrl() {
        return next_page_url;
    }

    public String getPage() {
        return page;
    }

    public String getPath() {
        return path;
    }

    public String getPerPage() {
        return per_page;
    }

    public String getPrevPageUrl() {
        return prev_page_url;
    }

    public String getTo() {
        return to;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrentPage(String current_page) {
        this.current_page = current_page;
    }

    public void setData(List<RecommendCourseModel> data) {
        this.data = data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLastPage(String last_page) {
        this.last_page = last_page;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }

    public void setNextPageUrl(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPerPage(String per_page) {
        this.per_page = per_page;
    }

    public void setPrevPageUrl(String prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
