/*
 * Binds the image ViewPager into TaskBigImgActivity.bigImgVp when the activity is bound, and
 * unbind clears it. After unbind the target is cleared, so unbinding twice throws
 * IllegalStateException.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class TaskBigImgActivity_ViewBinding implements Unbinder {
    private TaskBigImgActivity target;

    @UiThread
    public TaskBigImgActivity_ViewBinding(TaskBigImgActivity target) {
        // The view is looked up under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskBigImgActivity_ViewBinding(TaskBigImgActivity target, View source) {
        this.target = target;

        target.bigImgVp = Utils.findRequiredViewAsType(source, R.id.big_img_vp, "field 'bigImgVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskBigImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigImgVp = null;
    }
}
