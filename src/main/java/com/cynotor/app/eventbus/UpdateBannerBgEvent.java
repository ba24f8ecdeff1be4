/*
 * Carries a single banner background URL string, given at construction and exposed read-only.
 */
package com.cynotor.app.eventbus;

public class UpdateBannerBgEvent {
    private String bannerBgUrl;

    public UpdateBannerBgEvent(String bannerBgUrl) {
        this.bannerBgUrl = bannerBgUrl;
    }

    public String getBannerBgUrl() {
        return bannerBgUrl;
    }
}
