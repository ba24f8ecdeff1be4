package com.cynotor.app.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Lifts the card in focus to eight times the base elevation and lowers it back to the base as
 * it scrolls away, while the next card rises in step; only while its adapter is the pager's, since a
 * reload sets a new adapter and this transformer stays registered on the pager.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private final ViewPager viewPager;
    private final CardAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (viewPager.getAdapter() != adapter) {
            return;
        }
        float base = adapter.getBaseElevation();
        setElevation(position, base + base * 7 * (1 - positionOffset));
        if (position + 1 < viewPager.getAdapter().getCount()) {
            setElevation(position + 1, base + base * 7 * positionOffset);
        }
    }

    private void setElevation(int position, float elevation) {
        CardView card = adapter.getCardViewAt(position);
        if (card != null) {
            card.setCardElevation(elevation);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
