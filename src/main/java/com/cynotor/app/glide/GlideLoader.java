/*
 * Static helpers that start Glide requests which put an image into an ImageView, each with its own
 * mix of placeholder, error and fallback drawables, scaling, priority, transition and disk cache
 * setting. The avatar-style helpers test the url with CheckUtils first and send a flagged one to a
 * helper that loads a bundled resource instead. Most plain URL helpers instead replace a url
 * flagged by CheckUtils.isEmpty with an empty string before loading. No state is kept between
 * calls, and each request is bound to the lifecycle of the Context handed to Glide.with.
 */
package com.cynotor.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cynotor.app.R;
import com.cynotor.app.utils.CheckUtils;

public class GlideLoader {


    /**
     * 加载头像图片，加载异常显示默认图片
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadAvatarImage(final Context ctx, String url, final ImageView imageView) {

        // A url flagged by CheckUtils.isNull never reaches Glide; the bundled default avatar is
        // loaded instead and the method returns.
        if (CheckUtils.isNull(url)) {
            loadAvatarImageRes(ctx, imageView);
            return;
        }

        // Any exception raised while building or starting the request is caught and dropped, so
        // the caller never sees a failure from this call.
        try {
            // asBitmap decodes the result into a single Bitmap, so an animated image shows as one
            // still frame; fallback is what Glide shows for a null model, error is what it shows
            // for a failed load.
            Glide.with(ctx).load(url).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                    .placeholder(R.drawable.work_head)
                    .error(R.drawable.work_head)
                    .fallback(R.drawable.work_head)
                    .into(new BitmapImageViewTarget(imageView) {
                        // The target is bound to the view, which also gets the placeholder and error
                        // image; the decoded bitmap is written to the view here by hand.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 显示默认头像图片
     *
     * @param ctx
     */
    private static void loadAvatarImageRes(final Context ctx, final ImageView imageView) {

        // Loading the resource through Glide rather than with setImageResource also replaces any
        // request still pending on this view, so an earlier, slower URL load cannot overwrite the
        // default afterwards.
        Glide.with(ctx).load(R.drawable.work_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .placeholder(R.drawable.work_head)
                .error(R.drawable.work_head)
                .into(imageView);
    }

    /**
     * 只显示头像
     * @param imageView
     * @param defImage
     */
    public static void loadAvatarImageResAndDefRes(final ImageView imageView, int defImage) {
        // Glide is bound to the view's own Context here, and any exception from that or from the
        // request is swallowed.
        try {
            // The same resource id serves as the model, the placeholder and the error drawable, so
            // the view shows defImage whether the load is pending, finished or failed.
            Glide.with(imageView.getContext()).load(defImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                    .placeholder(defImage)
                    .error(defImage)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * 只显示头像
     * @param imageView
     */
    public static void loadAvatarImageUrl(final ImageView imageView, String url) {

        try {
            // A flagged url falls back to ic_avatar through loadAvatarImageResAndDefRes, whose own
            // try/catch also absorbs any failure.
            if (CheckUtils.isNull(url)) {
                loadAvatarImageResAndDefRes(imageView, R.mipmap.ic_avatar);
                return;
            }

            Glide.with(imageView.getContext()).load(url).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                    .placeholder(R.mipmap.ic_avatar)
                    .error(R.mipmap.ic_avatar)
                    .fallback(R.mipmap.ic_avatar)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            // Setting the bitmap directly bypasses the transition that the base
                            // BitmapImageViewTarget would run through glideAnimation.
                            imageView.setImageBitmap(resource);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param defImgRes 默认图片资源ID
     * @param imageView View组件
     */
    public static void loadCustomImage(Context ctx, String url, @DrawableRes int defImgRes, @NonNull ImageView imageView) {
        // A url that CheckUtils.isEmpty flags is replaced by an empty string, so the flagged value
        // itself never reaches Glide.
        url = CheckUtils.isEmpty(url) ? "" : url;
        // centerCrop fills the view and trims the overflow, dontAnimate shows the result without a
        // fade from the placeholder, and defImgRes covers both the pending and the failed state.
        Glide.with(ctx)
                .load(url)
                .centerCrop()
                .placeholder(defImgRes)
                .error(defImgRes)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .into(imageView);
    }

    /**
     * 加载图片，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadCustomImage(Context ctx, String url, @NonNull ImageView imageView) {

        // For a flagged url the default avatar request starts first, and the request below is then
        // still set into the same view; Glide cancels a view's earlier request when a new one is
        // set into it.
        if (CheckUtils.isNull(url)) {
            loadAvatarImageRes(ctx, imageView);
        }

        Glide.with(ctx).load(url)
                .placeholder(R.drawable.work_head)
                .error(R.drawable.work_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param model     任意对象，实现一个或多个接口，如加载URL、File、ID(int型)、Byte[]等
     * @param imageView View组件
     */
    public static void loadDefault(Object model, @NonNull ImageView imageView) {
        // Glide picks the loader from the runtime type of model, such as a String URL, a File, a
        // resource id or a byte array; no placeholder or error drawable is given.
        Glide.with(imageView.getContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .into(imageView);
    }

    /**
     * 加载GIF资源
     *
     * @param ctx       上下文环境
     * @param GifResID  GIF资源ID
     * @param imageView View组件
     */
    public static void loadGifImage(Context ctx, int GifResID, @NonNull ImageView imageView) {
        // asGif makes the request fail instead of showing a still image when the resource is not a
        // GIF.
        Glide.with(ctx).load(GifResID).asGif().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载头像，圆形剪切，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadIMAvatar(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // The request is tied to the view's Context while CircleTransform is built from ctx;
        // placeholder and error are both the default avatar drawable.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.work_head)
                .error(R.drawable.work_head)
                .transform(new CircleTransform(ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .into(imageView);
    }

    /**
     * 加载图片，URL非法或加载异常都显示默认图片
     *
     * @param imageView View组件
     */
    public static void loadImageUrlAndDefRes(final ImageView imageView, String url, int defaultImage) {

        // A flagged url shows defaultImage through loadAvatarImageResAndDefRes, which loads that
        // same id as its model.
        if (CheckUtils.isNull(url)) {
            loadAvatarImageResAndDefRes(imageView, defaultImage);
            return;
        }

        // This request loads a GlideDrawable rather than a Bitmap and has no try/catch, so any
        // exception thrown here reaches the caller.
        Glide.with(imageView.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .placeholder(defaultImage)
                .error(defaultImage)
                .fallback(defaultImage)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable image, GlideAnimation<? super GlideDrawable> anim) {
                        // Only setImageDrawable is called, so the base class's own handling of the
                        // drawable, including its glideAnimation transition, is not run.
                        imageView.setImageDrawable(image);
                    }
                });
    }

    /**
     * 加载本地资源
     *
     * @param ctx       上下文环境
     * @param resID     资源ID
     * @param imageView View组件
     */
    public static void loadResImage(Context ctx, @DrawableRes int resID, @NonNull ImageView imageView) {
        // Priority.HIGH puts this request ahead of normal-priority requests still waiting in
        // Glide; centerCrop fills the view and crops the overflow.
        Glide.with(ctx).load(resID).priority(Priority.HIGH).centerCrop().into(imageView);
    }

    /**
     * 加载本地资源
     *
     * @param ctx       上下文环境
     * @param resID     资源ID
     * @param imageView View组件
     */
    public static void loadResImageFit(Context ctx, @DrawableRes int resID, @NonNull ImageView imageView) {
        // Same as loadResImage except for fitCenter, which scales the whole image to fit inside
        // the view without cropping.
        Glide.with(ctx).load(resID).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    /**
     * 加载图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadStrDefault(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // No placeholder, error drawable or transformation is set here, so only the disk cache
        // setting differs from Glide's defaults.
        Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)//缓存在磁盘中
                .into(imageView);
    }

    /**
     * 加载网络图片，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadUrlCropImage(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // img_loading_4 covers both the pending and the failed state; no priority or disk cache
        // setting is given, so Glide's defaults apply.
        Glide.with(ctx).load(url)
                .centerCrop()//缩放图片以填充
                .placeholder(R.drawable.img_loading_4)
                .error(R.drawable.img_loading_4)
                .into(imageView);
    }

    /**
     * 加载网络图片，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadUrlFitImage(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // crossFade(1000) fades from the placeholder to the loaded image over 1000 ms.
        Glide.with(ctx).load(url)
                .priority(Priority.HIGH)
                .fitCenter()
                .placeholder(R.drawable.img_loading_2)
                .error(R.drawable.img_loading_2)
                .crossFade(1000)
                .into(imageView);
    }

    /**
     * 加载网络图片，URL非法或加载异常都显示默认图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadUrlFixImage(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // Same request as loadUrlFitImage without the explicit crossFade duration, so Glide's
        // default transition is used.
        Glide.with(ctx).load(url)
                .priority(Priority.HIGH)
                .fitCenter() // 缩放图片的内部以显示在ImageView所有图像,但不裁剪
                .placeholder(R.drawable.img_loading_2)
                .error(R.drawable.img_loading_2)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadUrlImage(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // Matches loadUrlCropImage apart from Priority.HIGH, but gives no placeholder or error
        // drawable.
        Glide.with(ctx).load(url).priority(Priority.HIGH).centerCrop().into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param ctx       上下文环境
     * @param url       图片URL
     * @param imageView View组件
     */
    public static void loadUrlImageWrapContent(Context ctx, String url, @NonNull ImageView imageView) {
        url = CheckUtils.isEmpty(url) ? "" : url;
        // With no transformation call, Glide picks centerCrop or fitCenter from the ImageView's
        // scale type, and other scale types get neither.
        Glide.with(ctx).load(url).priority(Priority.HIGH).into(imageView);
    }

}
