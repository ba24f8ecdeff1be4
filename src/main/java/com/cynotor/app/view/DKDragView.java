/*
 * Draggable text view that follows the finger, stays inside the window minus set margins, and
 * remembers where it was left. onLayout places it at the SPUtils position or a bottom-right
 * default. onTouchEvent moves it with layout calls, tells a click from a long click, and saves the
 * position on each lift. The setters return this so calls can be chained.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynotor.app.utils.SPUtils;

@SuppressLint("AppCompatCustomView")
public class DKDragView extends TextView {

	private static final String TAG="DragView";
	/**
	 * Set once a move event is more than 2 px from the press point on either axis; checked on lift
	 * so that a drag never also counts as a click.
	 */
	private boolean move; //是否移动了

	private long startTime;
	private int startX;
	private int startY;

	//四个方向上的边界，用作padding
	private int leftBoundary;
	private int topBoundary;
	private int rightBoundary;
	private int bottomBoundary;

	/**
	 * Cleared by the first onLayout after a measure and set again by onMeasure, so every measure
	 * pass lets the next layout reapply the saved position.
	 */
	private boolean isFirst=true;

	private  onDragViewClickListener onDragViewClickListener;
	private  onDragViewLongClickListener onDragViewLongClickListener;

	//得到窗口的宽高
	private int windowWidth;
	private int windowHeight;
	private Context context;

	public DKDragView(Context context) {
		this(context,null);
	}
	public DKDragView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public DKDragView(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context,attrs,defStyleAttr);
        this.context= context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		windowWidth = outMetrics.widthPixels;
		windowHeight = outMetrics.heightPixels;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.v(TAG, "left:"+l+" top:"+t);
		if(isFirst)
		{
			isFirst=false;
			// Keys must match the ones written on ACTION_UP, including the mixed-case dragTOP.
			l= SPUtils.getIntSharePre(context,"dragLeft");
			t= SPUtils.getIntSharePre(context,"dragTOP");
			// 没有保存过位置时，默认放在窗口右下角
			if (!SPUtils.contains(context,"dragLeft")) {
				l = windowWidth -150;
				t = windowHeight -200;
			} 
			// The super call below then receives these l and t instead of the parent's values.
			layout(l, t, l+getMeasuredWidth(), t+getMeasuredHeight());
		}
		
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		isFirst=true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取当前手指在屏幕上的横坐标和纵坐标。
		int moveX = (int) event.getX();
		int moveY = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				startTime=System.currentTimeMillis();
				move = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// 计算当前手指横坐标和按下时的横坐标偏移量
				int changeX = moveX - startX;
				int changeY = moveY - startY;
				int left = getLeft() + changeX;
				int right = getRight() + changeX;
				// 控件上下左右
				int top = getTop() + changeY;
				int bottom = getBottom() + changeY;

				// Each clamp keeps the size and pins one edge. With windowWidth 1080,
				// rightBoundary 20 and width 100, a right edge past 1060 becomes 1060 with left
				// 960. The right and bottom checks run last, so they win when both sides apply.
				if (getLeft() + changeX < leftBoundary) {            //这里应该是：控件左坐标+横向移动距离<边界的情况
					left = leftBoundary;
					right = leftBoundary + getWidth();
				}
				if (getTop() + changeY < topBoundary) {
					top = topBoundary;
					bottom = topBoundary + getHeight();
				}
				if ((changeX + getRight()) > (windowWidth - rightBoundary)) {
					right = windowWidth -rightBoundary;
					left= windowWidth -rightBoundary - getWidth();
				}
				if (getBottom() + changeY > windowHeight - bottomBoundary) {
					bottom = windowHeight - bottomBoundary;
					top = windowHeight - bottomBoundary - getHeight();
				}
				// 调用layout方法
				layout(left, top, right, bottom);
				// move is set once either axis passes 2px.
				if (Math.abs(moveX - startX) > 2.0f || Math.abs(moveY - startY) > 2.0f) {
					move = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// 手指几乎没有移动且未拖动时算作点击，按下超过一秒算作长按
				if (Math.abs(moveX - startX) < 2.0f && Math.abs(moveY - startY) < 2.0f && !move) {
					// A still press lifted, for example, 1200 ms after ACTION_DOWN goes to the
					// long-click listener; shorter ones go to the click listener. A null listener
					// is skipped.
					if(System.currentTimeMillis()-startTime>1000){
                        if(onDragViewLongClickListener!=null){
                            onDragViewLongClickListener.onLongClick();
                        }
                    }else{
                        if(onDragViewClickListener!=null){
                            onDragViewClickListener.onClick();
                        }
                    }
                }
				// Saved after every lift, taps included, so the next onLayout restores the latest
				// spot.
				SPUtils.setSharePre(context,"dragLeft",getLeft());
				SPUtils.setSharePre(context,"dragTOP",getTop());
				break;
		}

		return true;
	}

	/**
	 * Margins in pixels. Left and top count from 0; right and bottom count in from windowWidth and
	 * windowHeight. All four stay 0 until this is called.
	 */
	public DKDragView setBoundary(int left,int top,int right,int bottom){
		leftBoundary=left;
		topBoundary=top;
		rightBoundary=right;
		bottomBoundary=bottom;
		return this;
	}

	/**
	 * Each drawable setter sizes the drawable to its minimum dimensions, because
	 * setCompoundDrawables uses the bounds as given. It also clears the other three sides.
	 */
	public DKDragView setDrawableLeftResource(int resId){
		Drawable drawable= ContextCompat.getDrawable(context,resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		setCompoundDrawables(drawable, null, null, null);
		return this;
	}

	public DKDragView setDrawableTopResource(int resId){
		Drawable drawable= ContextCompat.getDrawable(context,resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		setCompoundDrawables(null, drawable, null, null);
		return this;
	}

	public DKDragView setDrawableRightResource(int resId){
		Drawable drawable= ContextCompat.getDrawable(context,resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		setCompoundDrawables(null, null, drawable, null);
		return this;
	}

	public DKDragView setDrawableBottomResource(int resId){
		Drawable drawable= ContextCompat.getDrawable(context,resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		setCompoundDrawables(null, null, null, drawable);
		return this;
	}

	public DKDragView setOnDragViewClickListener(DKDragView.onDragViewClickListener onDragViewClickListener) {
		this.onDragViewClickListener = onDragViewClickListener;
		return this;
	}

	public DKDragView setOnDragViewLongClickListener(DKDragView.onDragViewLongClickListener onDragViewLongClickListener) {
		this.onDragViewLongClickListener = onDragViewLongClickListener;
		return this;
	}

	public DKDragView setTextColorResource(int resId){
	    setTextColor(ContextCompat.getColor(context,resId));
	    return this;
    }

    /**
     * Called on lift after a press that did not move and lasted at most 1000 ms.
     */
    public interface onDragViewClickListener{
	    void onClick();
    }

    public interface onDragViewLongClickListener{
        void onLongClick();
    }
}
