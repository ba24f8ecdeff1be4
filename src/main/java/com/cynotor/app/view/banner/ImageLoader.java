package com.cynotor.app.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner picture into the view {@link BannerView} made for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
