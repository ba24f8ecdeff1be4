package com.cynotor.app.view.progresswebview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as {@link ProgressWebView}, under the name the exam, evaluation and data pages use.
 */
public class MyProgressWebView extends ProgressWebView {

    public MyProgressWebView(Context context) {
        super(context);
    }

    public MyProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
