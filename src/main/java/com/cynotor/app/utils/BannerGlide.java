/*
 * Loads each banner image by passing the banner's path object straight to GlideLoader.loadDefault;
 * the context argument is not used.
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.view.banner.ImageLoader;

/**
 * 轮播图的 Glide 图片加载器
 */
public class BannerGlide extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideLoader.loadDefault(path, imageView);
    }

}
