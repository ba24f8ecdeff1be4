/*
 * Text view that draws a 3 px line, dashed by default, along its bottom edge, as wide as its
 * widest line of text. initView reads the color resource and dash flag from attributes, and
 * initPaint builds the paint from them. onDraw then draws the line after the text.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cynotor.app.R;

@SuppressLint("AppCompatCustomView")
public class DashTextView extends TextView{
	private Paint mPaint;
	private Path mPath;
	private boolean dash = true;
	/**
	 * Holds a color resource id, not a color value; initPaint resolves it.
	 */
	private int color;

	public DashTextView(Context context) {
		super(context);
		initView(context, null);
	}

	public DashTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public DashTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/**
	 * Widest laid-out line in pixels; falls back to the full view width when there are no lines or
	 * all are empty.
	 */
	private float getTextWidth() {
        float width = 0;
        for (int i = 0; i < getLineCount(); i++) {
            if (width < getLayout().getLineWidth(i)) {
                width = getLayout().getLineWidth(i);
            }
        }
        if (width == 0) {
            width = getWidth();
        }
        return width;
    }

	private void initPaint() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(getResources().getColor(color));
		mPaint.setStrokeWidth(3);
		mPaint.setStyle(Paint.Style.STROKE);
		if (dash) {
			// Five pixels drawn, five skipped.
			mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		}
		mPath = new Path();
		// Bottom padding equal to the stroke width keeps the text off the line.
		setPadding(0, 0, 0, 3);
	}

	@SuppressLint("Recycle")
	private void initView(Context context, AttributeSet attrs) {
		TypedArray a;
		color = R.color.gray;
		if (attrs != null) {
		    a = context.obtainStyledAttributes(attrs, R.styleable.DashTextView);
		    // 下标0为线条颜色，下标1为是否虚线
		    if (a.hasValue(0)) {
                color = a.getResourceId(0, R.color.gray);
            }
            if (a.hasValue(1)) {
                dash = a.getBoolean(1, true);
            }
        }
		initPaint();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

		int h = getHeight();
		mPath.reset();
		// The line starts at x 0, ignoring any left padding.
		mPath.moveTo(0, h);
		mPath.lineTo(getTextWidth(), h);
		canvas.drawPath(mPath, mPaint);
	}
}
