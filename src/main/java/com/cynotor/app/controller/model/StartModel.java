/*
 * Serializable container that groups four ActivityInfo fields (activity, bottom, default_activity,
 * start_page) with one CompanyStartImageInfo. Each field is independent and may be null, and
 * nothing here chooses between them.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

/**
 * 开机图 model
 */
public class StartModel implements Serializable {

    /**
     * Serializing an instance also writes each non-null field, so the field types must be
     * serializable as well.
     */
    private static final long serialVersionUID = 3875979433049095430L;
    private ActivityInfo activity;

    /**
     * Unlike the other four fields, this one is a CompanyStartImageInfo, so it carries only the
     * ad_image and logo strings.
     */
    private CompanyStartImageInfo company_start_image;
    private ActivityInfo bottom;
    private ActivityInfo default_activity;
    private ActivityInfo start_page;

    public ActivityInfo getActivity() {
        return activity;
    }


    public CompanyStartImageInfo getCompany_start_image() {
        return company_start_image;
    }

    public ActivityInfo getBottom() {
        return bottom;
    }

    public ActivityInfo getDefault_activity() {
        return default_activity;
    }

    public void setActivity(ActivityInfo activity) {
        this.activity = activity;
    }


    public void setCompany_start_image(CompanyStartImageInfo company_start_image) {
        this.company_start_image = company_start_image;
    }

    public void setBottom(ActivityInfo bottom) {
        this.bottom = bottom;
    }

    public void setDefault_activity(ActivityInfo default_activity) {
        this.default_activity = default_activity;
    }

    public ActivityInfo getStart_page() {
        return start_page;
    }

    public void setStart_page(ActivityInfo start_page) {
        this.start_page = start_page;
    }
}
