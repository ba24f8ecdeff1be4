package com.cynotor.app.home.adapter;

import android.support.v7.widget.CardView;

/**
 * A pager adapter of cards whose elevation ShadowTransformer raises for the card in focus.
 */
public interface CardAdapter {

    float getBaseElevation();

    /**
     * The card of the page, or null when the page is not instantiated.
     */
    CardView getCardViewAt(int position);
}
