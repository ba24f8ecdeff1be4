/*
 * Lets the user draw freehand strokes over a bitmap. setImageBitmap keeps a mutable ARGB_8888 copy
 * as the source bitmap and also creates a working bitmap. onTouchEvent maps touch points into
 * bitmap pixels and requests redraws. onDraw calls drawStroke to paint the newest segment into a
 * bitmap, then scales the whole bitmap into the padded area. Strokes therefore build up in the
 * bitmap itself and are painted only during a draw pass. The useSource flag picks which bitmap
 * drawStroke writes to and getBitmap returns; switchToSource sets it, and the next ACTION_DOWN
 * clears it.
 */
package com.pgyersdk.feedback.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

/**ImageView，实现画笔功能
 */
@SuppressLint("AppCompatCustomView")
public class DrawView extends ImageView {
	// 画笔
	private Paint paint = null;
	// 原图存储
	private Bitmap sourceBitmap = null;
	// 工作图存储
	private Bitmap cacheBitmap = null;
	// 当前点
	private float currentX = 0l;
	private float currentY = 0l;
	// 上一次的点
	private float lastX = 0l;
	private float lastY = 0L;
	// 是否正在画线
	private boolean drawing = true;
	// 是否用原图
	private boolean useSource = false;
	// 画笔颜色
	private int paintColor=Color.RED;
	// 画笔大小
	private float strokeWidth=4;
	public DrawView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.FIT_XY);
	}


	/** 画线方法
	 */
	public Bitmap drawStroke(Bitmap bitmap) {
		// 获取绘制映射实例
		Canvas canvas = null;

		// The bitmap argument is not read; the target bitmap comes only from useSource.
		if (!useSource) {
			// 使用工作图
			canvas = new Canvas(cacheBitmap);
		} else {
			// 使用原图
			canvas = new Canvas(sourceBitmap);
		}
		// 创建画笔
		this.paint = new Paint();
		// 设置画笔非填充类型，即曲线
		this.paint.setStyle(Paint.Style.STROKE);
		// 开启抗锯齿
		this.paint.setAntiAlias(true);
		// 设置画笔颜色
		this.paint.setColor(paintColor);
		// 设置线条粗细
		this.paint.setStrokeWidth(strokeWidth);

		// 标记是否执行画线
		if (this.drawing) {
			// 获取一个绘制一条线的路径
			Path path = new Path();
			// 设置路径起点
			path.moveTo(this.lastX, this.lastY);
			// 连接上次到当前点
			path.quadTo(this.lastX, this.lastY, this.currentX, this.currentY);
			// 绘制线条
			canvas.drawPath(path, this.paint);
			// 当前点设为上次点
			this.lastX = this.currentX;
			// Each call draws one segment from the last point to the current one and then advances
			// the last point, so a run of MOVE events makes a connected line. Because the control
			// point equals the start, quadTo traces a straight segment.
			this.lastY = this.currentY;
		}

		if (!useSource) {
			// 返回工作图
			return this.cacheBitmap;
		} else {
			// 返回原图
			return this.sourceBitmap;
		}

	}

	// 切换当前显示图为原图
	public void switchToSource() {
		// 更新标记值
		this.useSource = true;
		// 清空工作图
		if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
			this.cacheBitmap =null;
		}
		// 将原图克隆给工作图（将原图备份）
		this.cacheBitmap = Bitmap.createBitmap(this.sourceBitmap);
		// 执行UI线程重绘
		invalidate();
	}

	// 返回当前图像
	public Bitmap getBitmap() {
		if (!this.useSource) {
			// 返回工作图
			return this.cacheBitmap;
		} else {
			// 返回原图
			return this.sourceBitmap;
		}

	}

	// 释放资源
	public void recycle() {
		if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
			this.sourceBitmap = null;
		}

		if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
			this.cacheBitmap =  null;
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// 调用基类方法
		super.onDraw(canvas);
		// This override draws nothing until a bitmap has been set.
		if (null != this.cacheBitmap) {
			// 画线并绘图
			canvas.drawBitmap(drawStroke(this.cacheBitmap), null, new Rect(getPaddingLeft(), getPaddingTop(),
					getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 检测是否在触屏
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 触屏时标记位重置
			this.lastX = toBitmapX(event.getX());
			this.lastY = toBitmapY(event.getY());
			// False so the redraw after touch-down paints no segment; the first MOVE then draws
			// from this down point.
			this.drawing = false;
			// 设置工作图
			this.useSource = false;
			// 绘制UI线程
			invalidate();

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// 标记正在画线
			this.drawing = true;
			// 获取当前点坐标
			this.currentX = toBitmapX(event.getX());
			this.currentY = toBitmapY(event.getY());
			// 绘制UI线程
			invalidate();

			return true;
		} else {
			// Ends the stroke without invalidating, so segments already drawn stay and nothing
			// joins them to the next touch-down.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// 不再画线
				this.drawing = false;

				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	// 视图坐标转换为图片像素坐标
	private float toBitmapX(float x) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		if (this.cacheBitmap == null || w <= 0) {
			return x;
		}
		// Scales the padded view coordinate to bitmap pixels. For example, a view 500 wide with 10
		// padding on each side gives w=480; with a 960-pixel-wide bitmap, a touch at x=250 maps to
		// (250-10)*960/480=480. The raw coordinate is returned before layout or before a bitmap is
		// set.
		return (x - getPaddingLeft()) * this.cacheBitmap.getWidth() / w;
	}

	private float toBitmapY(float y) {
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (this.cacheBitmap == null || h <= 0) {
			return y;
		}
		return (y - getPaddingTop()) * this.cacheBitmap.getHeight() / h;
	}

	public void setColor(String color){
		paintColor=Color.parseColor(color);
	}

	public void setstyle(float w){
		strokeWidth=w;
	}

	/**
	 * 设置原图
	 */
	@Override
	public void setImageBitmap(Bitmap bitMap) {
		// 显示图片并做存储
		super.setImageBitmap(bitMap);
		if (null != bitMap) {
			// 原图初始化并做存储
			this.sourceBitmap = Bitmap.createBitmap(bitMap).copy(Bitmap.Config.ARGB_8888, true);
			// 工作图初始化
			this.cacheBitmap = Bitmap.createBitmap(this.sourceBitmap);
			setDrawingCacheEnabled(true);
		}
	}

}
