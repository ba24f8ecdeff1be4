/*
 * Shows the lecturer of the current course video: avatar, name, position and introduction. Nothing
 * is loaded when the fragment is created. The fragment registers for the event bus, and when an
 * event with code 6 carries an UpdateFragmentDataEvent, receiveEvent keeps its CourseVideoInfo and
 * showViewData fills the four bound views from it.
 */
package com.cynotor.app.play.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.CircleImageView;

public class TheTeacherIntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    private CourseVideoInfo mCourseVideoInfo;

    public static TheTeacherIntroductionFragment newInstance() {
        return new TheTeacherIntroductionFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_the_teacher_introduction;
    }

    /**
     * Left empty because the data arrives only through receiveEvent.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // fragment data update event
            case 6:
                // A code-6 event with no data is ignored, so the views keep what they last showed.
                if (CheckUtils.isNotEmpty(event.getData())) {
                    // The cast assumes every code-6 payload is an UpdateFragmentDataEvent; any
                    // other type throws ClassCastException here.
                    mCourseVideoInfo = ((UpdateFragmentDataEvent) event.getData()).getVideoInfo();
                    showViewData();
                }
                break;
        }
    }

    private void showViewData() {
        if (CheckUtils.isEmpty(mCourseVideoInfo)) return;
        GlideLoader.loadAvatarImageUrl(ivAvatar, mCourseVideoInfo.getAuthor_avator());
        // The name is shown after a fixed label prefix.
        CynoTorUtils.showText(tvName, "讲师：" + mCourseVideoInfo.getAuthor_name());
        CynoTorUtils.showText(tvPosition, mCourseVideoInfo.getAuthor_position());
        CynoTorUtils.showText(tvIntro, mCourseVideoInfo.getAuthor_intro());
    }
}
