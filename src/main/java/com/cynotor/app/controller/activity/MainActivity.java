package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.cynotor.app.home.fragment.HomeFragment;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.play.fragment.CompanyCourseFragment;
import com.cynotor.app.view.MyViewPager;
import com.cynotor.app.work.fragment.WorkFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The four tabs: 首页, 工作, 课程, 我的. A tab change posts Event(tab index + 1), on which the
 * tab's fragment restyles the status bar.
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;

    @BindView(R.id.tl_main)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;

    private final String[] titles = {"首页", "工作", "课程", "我的"};

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        BaseApplication.demoActivity = new WeakReference<>(this);
        final List<Fragment> fragments = Arrays.<Fragment>asList(HomeFragment.newInstance(),
                WorkFragment.newInstance(), CompanyCourseFragment.newInstance(), MyFragment.newInstance());
        vpMain.setCanScroll(false);
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (final String title : titles) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mCommonTabLayout.setTabData(tabs);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
                EventBusUtil.sendEvent(new Event<>(position + 1, null));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
