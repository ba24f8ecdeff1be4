/*
 * Base class for the app's activities, fixing the order of setup and teardown. onCreate requests
 * the window feature, locks portrait, sets up the immersion bar and EventBus when the subclass
 * opts in, and sets the subclass's layoutId() as content. It then inflates the shared adapter
 * empty/error/loading views and registers with AppManager; onDestroy undoes these. Touch dispatch
 * hides the soft keyboard when a tap lands outside the focused EditText. Small helpers start other
 * activities.
 */
package com.cynotor.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AutoLayoutActivity {
    protected static final String TAG = BaseActivity.class.getSimpleName();

    private InputMethodManager imm;
    protected Context mContext;
    private WeakReference<Activity> weakReference = null;

    /**
     * These views are inflated in onCreate after setContentView, so they are null until then.
     * Subclasses hand them to list adapters as empty, error or loading states.
     */
    public View notDataView, errorView, loadingView, notDataNoImage;

    private void initAdapterEmptyView() {
        // Inflating with a null parent leaves each view detached, so an adapter can attach it
        // later; the root's layout params from XML are not applied.
        notDataView = getLayoutInflater().inflate(R.layout.nodata_adapter, null);
        errorView = getLayoutInflater().inflate(R.layout.error_adapter, null);
        loadingView = getLayoutInflater().inflate(R.layout.loading_adapter, null);
        notDataNoImage = getLayoutInflater().inflate(R.layout.nodata_noimage_adapter, null);
    }

    /**
     * 获取布局文件 用来获取Layout id
     *
     * @return 布局id
     */
    public abstract int layoutId();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the status bar setup after a configuration change, because the system may reset
        // bar styling.
        ImmersionBar.with(this).init();
    }

    protected void hideKeyboard(IBinder token) {

        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 判断点击位置是否在当前输入框之外，是则需要隐藏软键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; when nothing has focus v is null and the
        // answer is false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds use window coordinates and strict comparisons, so a touch exactly on an edge
            // counts as outside. For example, an EditText at left 100 and width 200 has right 300;
            // a tap at x 300 clears focus and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // 清除焦点
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs once per gesture, on ACTION_DOWN. The event is always passed on to super,
        // so the tapped view still receives the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, while the focused view still has a window
        // token.
        hideSoftKeyBoard();
        super.finish();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The InputMethodManager is fetched lazily and cached; onDestroy nulls it.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public ImmersionBar mImmersionBar;

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * A subclass returns false to skip initImmersionBar; mImmersionBar then stays null, which
     * onDestroy checks for.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE is requested unless a saved bundle carries "is_title" false, which is
        // what BaseTitleActivity passes. It has to come before super.onCreate and setContentView,
        // because window features cannot be requested once content exists.
        if (savedInstanceState == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (savedInstanceState.getBoolean("is_title", true)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        //判断是否使用沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        //判断是否使用EventBus
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // The content comes from the subclass's layoutId(), and the empty-state views are inflated
        // only after it.
        setContentView(layoutId());
        initAdapterEmptyView();
        // The same weak reference is used to add this activity to AppManager here and to remove it
        // in onDestroy.
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(this);
        }
        AppManager.getAppManager().addActivity(weakReference.get());
        // mContext holds the application context, not this activity, so it cannot be used for
        // anything that needs an activity.
        mContext = this.getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        // Unregistering uses the same check as registering, so isRegisterEventBus must return the
        // same value throughout the activity's life.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        imm = null;
        //必须调用该方法，防止内存泄漏
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        AppManager.getAppManager().finishActivity(weakReference.get());
        super.onDestroy();
    }


    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 接收到分发到粘性事件
     *
     * @param event 事件
     */
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * EventBus接收消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Because this subscriber is sticky, registering also delivers the last posted sticky Event
     * straight away. A null event is filtered out before it reaches receiveStickyEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    //按下返回键关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEY_BACK event finishes the activity and is consumed, so holding the key
        // down does not call finish repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * The context only resolves the target class; the launch itself goes through this activity's
     * startActivity. This overload adds one int extra.
     */
    public void toActivityKey(Context context, Class cls, String key, int values) {
        Intent intent = new Intent();
        intent.putExtra(key, values);
        intent.setClass(context, cls);
        startActivity(intent);
    }

    /**
     * Same as the int overload, but the extra is a String.
     */
    public void toActivityKey(Context context, Class cls, String key, String values) {
        Intent intent = new Intent();
        intent.putExtra(key, values);
        intent.setClass(context, cls);
        startActivity(intent);
    }

    public void toActivity(Context context, Class cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        startActivity(intent);
    }
}
