/*
 * Serializable holder for an ad image string and a logo string, with the same shape as
 * CompanyInfo; StartModel keeps one as company_start_image.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

public class CompanyStartImageInfo implements Serializable {
    private static final long serialVersionUID = 1608666042368079388L;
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
