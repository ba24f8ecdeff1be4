package com.cynotor.app.view.banner;

public interface OnBannerListener {
    /**
     * @param position index of the clicked picture in the list given to {@link BannerView#setImages}
     */
    void onBannerClick(int position);
}
