package com.cynotor.app.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a {@link Guide} beside the highlighted target.
 */
public interface Component {

    /** Anchors: the side of the target the view is put on. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** Fits: how the view lines up with the target along that side. */
    int FIT_CENTER = 16;
    int FIT_START = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Horizontal offset in dp; along the anchor's axis it moves the view away from the target. */
    int getXOffset();

    /** Vertical offset in dp; along the anchor's axis it moves the view away from the target. */
    int getYOffset();
}
