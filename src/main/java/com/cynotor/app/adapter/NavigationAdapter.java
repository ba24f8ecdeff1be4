/*
 * Shows ready-made views as pager pages: instantiateItem adds the view at a position to the pager
 * and hands it back as that page's key, isViewFromObject matches the key by identity, and
 * destroyItem takes the view off again.
 */
package com.cynotor.app.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page for each guide view of the list, in order.
 */
public class NavigationAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    public NavigationAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view must leave the container before the same view can be added again when its page
        // returns, since a view can have only one parent.
        container.removeView((View) object);
    }
}
