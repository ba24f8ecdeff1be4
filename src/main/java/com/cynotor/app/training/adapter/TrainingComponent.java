/*
 * Supplies the guide overlay's content: it inflates layout_training without a parent and requests
 * ANCHOR_BOTTOM and FIT_START placement, with an x offset of 0 and a y offset of 45.
 */
package com.cynotor.app.training.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.view.guideview.Component;

public class TrainingComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_training, null);
    }


    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 45;
    }

}
