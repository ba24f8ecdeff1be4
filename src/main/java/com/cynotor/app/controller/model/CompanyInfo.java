/*
 * Serializable holder for two strings, an ad image and a logo, with plain getters and setters;
 * both stay null until they are set.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private static final long serialVersionUID = -4799079281212723814L;
    private String ad_image;
    private String logo;

    public String getAd_image() {
        return ad_image;
    }

    public String getLogo() {
        return logo;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
