/*
 * Hosts a CourseChildFragment inside a container and updates its own banner image and status bar
 * from event bus events. isRegisterEventBus returns true so that receiveEvent receives events;
 * code 3 applies light status text and code 5 loads a new banner background URL into ivBanner.
 */
package com.cynotor.app.play.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateBannerBgEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CheckUtils;

public class CompanyCourseFragment extends BaseFragment {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    public static CompanyCourseFragment newInstance() {
        return new CompanyCourseFragment();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_company_course;
    }


    @Override
    public void loadData() {
        // Uses add rather than replace, so each loadData call places one more child fragment in
        // R.id.linearLayout.
        CourseChildFragment fragment = CourseChildFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .add(R.id.linearLayout, fragment)
                .commit();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 3:
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
                break;
            case 5:
                if (CheckUtils.isNotEmpty(event.getData())){
                    // Code 5 data must be an UpdateBannerBgEvent, or the cast throws
                    // ClassCastException; data failing CheckUtils.isNotEmpty is skipped by the
                    // check above.
                    String bannerBgUrl = ((UpdateBannerBgEvent) event.getData()).getBannerBgUrl();
                    GlideLoader.loadUrlFitImage(mActivity,bannerBgUrl,ivBanner);
                }
                break;
        }
    }
}
