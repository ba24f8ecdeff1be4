/*
 * Connects LearningTaskFragment to its inflated layout: the constructor finds each view by id,
 * casts it to the field's declared type and stores it on the fragment. For the seven clickable
 * views it also installs a debouncing listener that forwards to onViewClicked. It keeps its own
 * reference to each of those views so that unbind can remove the listeners later. unbind clears
 * everything once; after that the fragment's view fields are null, and calling it a second time
 * throws.
 */
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.switchbutton.SwitchButton;

/**
 * As the Unbinder, it lets the owner release every view reference and click listener with one call
 * to unbind.
 */
public class LearningTaskFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind, so a null value means the bindings
     * are already released.
     */
    private LearningTaskFragment target;

    /**
     * These keep each clickable view for unbind; the fragment-side fields cannot be used for this
     * because unbind nulls them first.
     */
    private View rlyTimeClickView;
    private View tvConnectResettingClickView;
    private View rlAddLearnVideoClickView;
    private View imgDateClickView;
    private View tvVideoResettingClickView;
    private View ivCourseCoverClickView;
    private View rlAddConnectClickView;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, and
     * the message names the field, so a renamed or removed id fails here at bind time instead of
     * later.
     */
    @UiThread
    public LearningTaskFragment_ViewBinding(final LearningTaskFragment target, View source) {
        this.target = target;

        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);

        // Clickable views are found as plain View first, because that reference is needed both for
        // the listener and for the field kept for unbind. castView then checks the type.
        View rlyTimeView = Utils.findRequiredView(source, R.id.rly_time, "field 'rlyTime' and method 'onViewClicked'");
        target.rlyTime = Utils.castView(rlyTimeView, R.id.rly_time, "field 'rlyTime'", RelativeLayout.class);
        rlyTimeClickView = rlyTimeView;
        // The debouncing listener drops rapid repeat clicks and then calls onViewClicked, which
        // picks the action by view id.
        rlyTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.sbReviewOne = Utils.findRequiredViewAsType(source, R.id.sb_review_one, "field 'sbReviewOne'", SwitchButton.class);
        target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
        target.rlAddTime = Utils.findRequiredViewAsType(source, R.id.rl_add_time, "field 'rlAddTime'", RelativeLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.sbReview = Utils.findRequiredViewAsType(source, R.id.sb_review, "field 'sbReview'", SwitchButton.class);

        // Bound with a listener because the fragment's @OnClick list includes
        // tv_connect_resetting, which reopens the staff chooser.
        View tvConnectResettingView = Utils.findRequiredView(source, R.id.tv_connect_resetting, "field 'tvConnectResetting' and method 'onViewClicked'");
        target.tvConnectResetting = Utils.castView(tvConnectResettingView, R.id.tv_connect_resetting, "field 'tvConnectResetting'", TextView.class);
        tvConnectResettingClickView = tvConnectResettingView;
        tvConnectResettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvAddConnect = Utils.findRequiredViewAsType(source, R.id.tv_add_connect, "field 'tvAddConnect'", TextView.class);

        // Its clicks reach onViewClicked, which has no case for this id.
        View rlAddLearnVideoView = Utils.findRequiredView(source, R.id.rl_add_learn_video, "field 'rlAddLearnVideo' and method 'onViewClicked'");
        target.rlAddLearnVideo = Utils.castView(rlAddLearnVideoView, R.id.rl_add_learn_video, "field 'rlAddLearnVideo'", RelativeLayout.class);
        rlAddLearnVideoClickView = rlAddLearnVideoView;
        rlAddLearnVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);

        // Listener added for the same reason, although onViewClicked has no case for img_date
        // either.
        View imgDateView = Utils.findRequiredView(source, R.id.img_date, "field 'imgDate' and method 'onViewClicked'");
        target.imgDate = Utils.castView(imgDateView, R.id.img_date, "field 'imgDate'", ImageView.class);
        imgDateClickView = imgDateView;
        imgDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Bound as a plain View, with no cast, because the field's type is View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
        target.rlIsSubject = Utils.findRequiredViewAsType(source, R.id.rl_is_subject, "field 'rlIsSubject'", RelativeLayout.class);
        // Bound without a listener; the fragment sets its own no-double-click listener in
        // loadData.
        target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);

        // Clicking it clears the chosen video through the fragment's resetVideo.
        View tvVideoResettingView = Utils.findRequiredView(source, R.id.tv_video_resetting, "field 'tvVideoResetting' and method 'onViewClicked'");
        target.tvVideoResetting = Utils.castView(tvVideoResettingView, R.id.tv_video_resetting, "field 'tvVideoResetting'", TextView.class);
        tvVideoResettingClickView = tvVideoResettingView;
        tvVideoResettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvCourseTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_teacherinfo, "field 'tvCourseTeacherInfo'", TextView.class);
        target.tvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_num, "field 'tvConnectNum'", TextView.class);

        // Clicking the cover opens the video picker with the current course id.
        View ivCourseCoverView = Utils.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover' and method 'onViewClicked'");
        target.ivCourseCover = Utils.castView(ivCourseCoverView, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
        ivCourseCoverClickView = ivCourseCoverView;
        ivCourseCoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View rlAddConnectView = Utils.findRequiredView(source, R.id.rl_add_connect, "field 'rlAddConnect' and method 'onViewClicked'");
        target.rlAddConnect = Utils.castView(rlAddConnectView, R.id.rl_add_connect, "field 'rlAddConnect'", RelativeLayout.class);
        rlAddConnectClickView = rlAddConnectView;
        rlAddConnectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Bound last; the fragment reads its checked state in commit.
        target.sbExam = Utils.findRequiredViewAsType(source, R.id.sb_exam, "field 'sbExam'", SwitchButton.class);
    }

    /**
     * Must be called exactly once. Because target is set to null before any field is cleared, a
     * second call fails at once with "Bindings already cleared."
     */
    @Override
    @CallSuper
    public void unbind() {
        LearningTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above catches any later call, including one
        // made while this call is still running.
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be released while the fragment
        // itself lives on.
        target.tvCourseTitle = null;
        target.tvOne = null;
        target.rlyTime = null;
        target.sbReviewOne = null;
        target.tvAddVideo = null;
        target.rlAddTime = null;
        target.etTitle = null;
        target.sbReview = null;
        target.tvConnectResetting = null;
        target.tvAddConnect = null;
        target.rlAddLearnVideo = null;
        target.recyclerView = null;
        target.tvTime = null;
        target.etComment = null;
        target.imgDate = null;
        target.view = null;
        target.ivAddVideo = null;
        target.rlIsSubject = null;
        target.tvPublic = null;
        target.tvVideoResetting = null;
        target.tvCourseTeacherInfo = null;
        target.tvConnectNum = null;
        target.ivCourseCover = null;
        target.rlAddConnect = null;
        target.sbExam = null;

        // Each listener holds the fragment, so removing them stops the views from keeping it
        // reachable; the saved references are then dropped as well.
        rlyTimeClickView.setOnClickListener(null);
        rlyTimeClickView = null;
        tvConnectResettingClickView.setOnClickListener(null);
        tvConnectResettingClickView = null;
        rlAddLearnVideoClickView.setOnClickListener(null);
        rlAddLearnVideoClickView = null;
        imgDateClickView.setOnClickListener(null);
        imgDateClickView = null;
        tvVideoResettingClickView.setOnClickListener(null);
        tvVideoResettingClickView = null;
        ivCourseCoverClickView.setOnClickListener(null);
        ivCourseCoverClickView = null;
        rlAddConnectClickView.setOnClickListener(null);
        rlAddConnectClickView = null;
    }
}
