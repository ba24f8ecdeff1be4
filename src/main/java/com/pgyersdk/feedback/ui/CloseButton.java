/*
 * Builds a round close button: the background is a state list of two filled ovals, a light one for
 * the normal state and a darker one for pressed or focused, and onDraw strokes a black X over
 * whatever the ImageButton draws. The context is kept so onDraw can convert its dp margin to
 * pixels.
 */
package com.pgyersdk.feedback.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.widget.ImageButton;
import com.pgyersdk.util.DisplayUtils2;

/**
 * 提供关闭按钮绘图
 */
@SuppressLint("AppCompatCustomView")
public class CloseButton extends ImageButton {
	private Context context;
	public CloseButton(Context context) {
		super(context);
		this.context = context;
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources()
				.getDisplayMetrics());
		// 画按钮
		OvalShape shape = new OvalShape();
		ShapeDrawable lightOval = new ShapeDrawable(shape);
		lightOval.getPaint().setColor(Color.parseColor("#f2f2f2"));
		lightOval.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		lightOval.setBounds(0, 0, DisplayUtils2.dpToPx(context, 30), DisplayUtils2.dpToPx(context, 30));

		OvalShape darkShape = new OvalShape();
		ShapeDrawable darkOval = new ShapeDrawable(darkShape);
		darkOval.getPaint().setColor(Color.parseColor("#e0e0e0"));
		darkOval.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		darkOval.setBounds(0, 0, DisplayUtils2.dpToPx(context, 30), DisplayUtils2.dpToPx(context, 30));
		// 设置背景色，与状态
		setBackgroundDrawable(createStateDrawable(context,lightOval,darkOval,darkOval,lightOval));
	}

	/**
	 * 按状态组合背景图
	 */
	public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
		StateListDrawable sd = new StateListDrawable();

		sd.addState(new int[] {android.R.attr.state_pressed,android.R.attr.state_enabled}, pressed);
		sd.addState(new int[] {android.R.attr.state_enabled,android.R.attr.state_focused}, focused);
		sd.addState(new int[] { android.R.attr.state_enabled }, normal);
		// Reached only when the view is disabled, since every enabled state matches an earlier
		// entry.
		sd.addState(new int[] { android.R.attr.state_focused }, focused);
		sd.addState(new int[] { android.R.attr.state_window_focused }, unable);
		// The empty set matches any state, so it is the fallback and must stay last.
		sd.addState(new int[] {}, normal);

		return sd;
	}

	/**
	 * 绘制按钮
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
		p.setStrokeWidth(2);
		// 设置绘制方式为边线绘制
		p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		// 绘图
		int margin = DisplayUtils2.dpToPx(context, 10);
		// Both end points use the height for x and y, so the X is symmetric only on a square view;
		// on a 30dp square the strokes run from 10dp to 20dp.
		canvas.drawLine(margin, margin,this.getHeight()-margin,this.getHeight() - margin, p);
		canvas.drawLine(this.getHeight() - margin, margin, margin,this.getHeight() - margin, p);
	}

}
