package com.cynotor.app.training.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.view.guideview.Component;

public class TrainingComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the inflater applies no layout params from the root of
        // layout_training.
        View v = inflater.inflate(R.layout.layout_training, null);

        return v;
    }


    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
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
