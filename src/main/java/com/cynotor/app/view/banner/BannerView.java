/*
 * Shows a looping picture carousel. setImages copies the pictures, but nothing shows until start()
 * builds a fresh adapter and the dots and schedules mAutoPlay. The ImageLoader draws each page's
 * picture, and OnBannerListener hears clicks. mAutoPlay reposts itself every DELAY ms while there
 * is more than one picture. Attaching to a window restarts that chain and detaching stops it. The
 * page-change listener keeps the white dot on the current page.
 */
package com.cynotor.app.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: pages through the given pictures every few seconds, in a loop, with a row
 * of dots marking the current one. A click on a picture reports its index.
 */
public class BannerView extends FrameLayout {

    private static final long DELAY = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // The modulo sends the last page back to page 0. With 3 pictures the pages go 0,
                // 1, 2, 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size(), true);
                // The next step is scheduled only when there is more than one picture, so with 0
                // or 1 the chain stops after one run.
                postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both auto paging and swipes reach this listener, so the dots follow either.
                updateDots(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        mImages.clear();
        // The list is copied, so later changes to the caller's list do not reach the carousel. A
        // null list leaves it empty.
        if (images != null) mImages.addAll(images);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /**
     * Shows the pictures set last, from the first, and starts paging through them.
     */
    public void start() {
        // This cancels any pending step first, so calling start() twice does not run two chains
        // and page twice as fast.
        removeCallbacks(mAutoPlay);
        // A new adapter reads the current pictures and puts the pager back on page 0.
        mPager.setAdapter(new BannerAdapter());
        mDots.removeAllViews();
        // No dots are made for a single picture. The second condition makes the loop run zero
        // times unless there are at least two pictures.
        for (int i = 0; i < mImages.size() && mImages.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        updateDots(0);
        postDelayed(mAutoPlay, DELAY);
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white; the others are white at alpha 0x80, about half.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This removes any pending step before posting, so re-attaching leaves exactly one chain.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops mAutoPlay from paging a view that is off screen.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // The +0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, the one instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position captured here is the index in the picture list, the same
                    // one passed to displayImage.
                    if (mListener != null) mListener.onBannerClick(position);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes the page's view from the pager when the pager drops that page.
            container.removeView((View) object);
        }
    }
}
