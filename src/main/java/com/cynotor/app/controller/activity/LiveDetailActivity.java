/*
 * Shows a two-page detail screen for a live course, where the launch position picks the cover
 * image and is passed to both page fragments. The pager holds a course-detail page and a
 * teacher-info page. Tab taps, page swipes and initial setup all go through setTabTextColor, which
 * moves the pager and highlights the matching tab label. currentItem holds the page index shared
 * by the click handler and the pager listener.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.adapter.MyFragmentPagerAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.controller.fragment.LiveDetailFragment;
import com.cynotor.app.controller.fragment.LiveTeacherInfoFragment;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

@Deprecated
public class LiveDetailActivity extends BaseActivity {

    @BindView(R.id.live_mRootView)
    RelativeLayout liveMRootView;
    @BindView(R.id.live_tv_teacher_info)
    TextView liveTvTeacherInfo;
    @BindView(R.id.live_iv_start)
    ImageView liveIvStart;
    @BindView(R.id.live_ll_bottom)
    LinearLayout liveLlBottom;
    @BindView(R.id.live_tv_course_detail)
    TextView liveTvCourseDetail;
    @BindView(R.id.live_iv_back)
    ImageView liveIvBack;
    @BindView(R.id.live_mvp_course)
    MyViewPager liveMvpCourse;
    @BindView(R.id.live_iv_cover)
    ImageView liveIvCover;
    /**
     * Index of the selected page: 0 is course detail and 1 is teacher info. It starts at 0, so
     * setup highlights the first tab.
     */
    private int currentItem;

    /**
     * Built only on the first addFragment call. If it is already non-null, the freshly created
     * fragments are dropped and the existing list is reused.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    public int layoutId() {

        return R.layout.live_streaming;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because initData dereferences liveIvCover and
        // liveMvpCourse.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(false)
                .init();
    }

    private void initData() {
        // A missing extra defaults to 0. Any other value, including a negative one, selects the
        // second cover, so only 0 maps to the first.
        int position = getIntent().getIntExtra("position", 0);
        if (position == 0) {
            liveIvCover.setImageResource(R.drawable.live_tang);
        } else {
            liveIvCover.setImageResource(R.drawable.live_kang);
        }
        addFragment(position);
    }

    private void addFragment(int position) {
        // Both fragments get the same position, so their content matches the cover chosen in
        // initData.
        LiveDetailFragment liveDetailFragment = LiveDetailFragment.newInstance(position);
        LiveTeacherInfoFragment teacherInfoFragment = LiveTeacherInfoFragment.newInstance(position);

        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(liveDetailFragment);
            mFragments.add(teacherInfoFragment);
        }

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        liveMvpCourse.setAdapter(fragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild them.
        liveMvpCourse.setOffscreenPageLimit(2);
        liveMvpCourse.setCanScroll(true);

        // Keeps currentItem and the tab colours in step when the user swipes instead of tapping a
        // label.
        liveMvpCourse.setOnPageChangeListener(new PagerListener());

        // On first setup currentItem is 0, so the pager opens on course detail with that tab
        // highlighted.
        setTabTextColor(currentItem);
    }

    @OnClick({R.id.live_iv_start, R.id.live_iv_back, R.id.live_tv_course_detail, R.id.live_tv_teacher_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_iv_start:
                // The start icon starts nothing; it only shows a MyDialog with a fixed message.
                MyDialog dialog = new MyDialog(this,"该课程还未开放,敬请期待!",false,true);
                dialog.show();
                break;
            case R.id.live_iv_back:
                finish();
                break;
            case R.id.live_tv_course_detail:
                // Tapping a label stores the index, then setTabTextColor both jumps the pager and
                // recolours the labels.
                currentItem = 0;
                setTabTextColor(currentItem);
                break;
            case R.id.live_tv_teacher_info:
                currentItem = 1;
                setTabTextColor(currentItem);
                break;

            default:
                break;
        }
    }


    /**
     * Greys both labels first, so that after setTabTextColor at most one label carries the theme
     * colour.
     */
    private void initTabTextColor() {
        liveTvCourseDetail.setTextColor(getResources().getColor(R.color.text_gray));
        liveTvTeacherInfo.setTextColor(getResources().getColor(R.color.text_gray));
    }

    private void setTabTextColor(int position) {
        // Passing false jumps straight to the page without a scroll animation.
        liveMvpCourse.setCurrentItem(position, false);
        initTabTextColor();
        // A position other than 0 or 1 leaves both labels grey.
        switch (position) {
            case 0:
                liveTvCourseDetail.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 1:
                liveTvTeacherInfo.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for this screen. position becomes the "position" extra read in initData.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Swipes update the shared currentItem, so later tab taps and swipes agree on the
            // current page.
            currentItem = i;
            setTabTextColor(currentItem);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    }

}
