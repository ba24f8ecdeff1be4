/*
 * Builds the app's main screen: four fragments sit in a pager, and the pager's current page and
 * the tab bar's selection follow each other. Every page change is broadcast through EventBusUtil.
 * After the first layout pass the activity requests the user's record (request id 0); a reply
 * carrying data is cached, posts two UI events and only then triggers the signature request (id
 * 1), whose reply logs in to the IM service. Both replies arrive through onSuccess, which tells
 * them apart by id. The static instance points at the live activity from onCreate until onDestroy.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.chat.business.LoginBusiness;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.cynotor.app.eventbus.ShowDialogActivityEvent;
import com.cynotor.app.eventbus.UpdateMyFragmentUi;
import com.cynotor.app.home.fragment.HomeFragment;
import com.cynotor.app.mine.fragment.MyFragment;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.fragment.CompanyCourseFragment;
import com.cynotor.app.url.APIURL;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.XGPushUtils;
import com.cynotor.app.view.MyViewPager;
import com.cynotor.app.work.fragment.WorkFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The four tabs: 首页, 工作, 课程, 我的. A tab change posts Event(tab index + 1), on which the
 * tab's fragment restyles the status bar. The user's record is fetched and cached for the tabs, which
 * then show it and the company's state; the push account is bound to the user's phone (as log-out
 * unbinds it) and the IM service is logged in with the user's signature.
 */
public class MainActivity extends BaseActivity implements HttpReqCallBack {
    /**
     * Cleared in onDestroy only while it still refers to the activity being destroyed, so an older
     * instance's teardown cannot wipe out a newer one.
     */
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
        // Weak, so this application-wide reference does not keep a destroyed activity in memory.
        BaseApplication.demoActivity = new WeakReference<>(this);
        // The list order must match titles, because tab i shows fragments.get(i).
        final List<Fragment> fragments = Arrays.<Fragment>asList(HomeFragment.newInstance(),
                WorkFragment.newInstance(), CompanyCourseFragment.newInstance(), MyFragment.newInstance());
        vpMain.setCanScroll(false);
        // With the limit equal to the page count, all four fragments are created and kept, so each
        // one can receive events whichever tab is showing.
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
                // false switches pages without a scroll animation; onPageSelected below still
                // fires and posts the page event.
                vpMain.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes.
                mCommonTabLayout.setCurrentTab(position);
                // Events are numbered from 1: selecting 课程 at index 2 posts Event(3) with no
                // payload.
                EventBusUtil.sendEvent(new Event<>(position + 1, null));
            }
        });
        // Asked once the pager has laid out and added the tabs, so that they receive the events.
        vpMain.post(new Runnable() {
            @Override
            public void run() {
                // Request id 0 marks this as the user-record request in onSuccess, and the
                // ResUserInfo passed in is the bean type that onSuccess casts the reply to.
                OkHttpUtils.get().url(APIURL.ME).addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                        .id(0).build().execute(new MyCallBack(MainActivity.this, MainActivity.this, new ResUserInfo()));
            }
        });
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Only ids 0 and 1 are requested here, so any other id is taken as the signature reply.
        if (id == 0) {
            ResUserInfo.UserInfo userInfo = ((ResUserInfo) bean).getData();
            // Without data, nothing is cached, no push registration or events happen, and the
            // signature request is never sent.
            if (userInfo == null) {
                return;
            }
            // The record is stored in the cache and in the static field before the events are
            // posted, so subscribers that read it find the new one.
            ResUserInfo.UserInfo.putAcaChe(userInfo, this);
            ResUserInfo.UserInfo.userInfo = userInfo;
            XGPushUtils.register(this, userInfo.getPhone());
            EventBus.getDefault().post(new UpdateMyFragmentUi());
            EventBus.getDefault().post(new ShowDialogActivityEvent());
            // Chained here so the signature is requested only after a user record exists; id 1
            // selects the else branch below.
            OkHttpUtils.get().url(APIURL.USER_SIG).addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                    .id(1).build().execute(new MyCallBack(this, this, new UserSigBean()));
        } else if (ResUserInfo.UserInfo.userInfo != null) {
            // The record's id is needed for the IM login, so a signature reply that arrives while
            // no record is stored is dropped.
            BaseApplication.user_sig = ((UserSigBean) bean).getData();
            ConstantTools.putAcaCheConfigString(this, ConstantTools.USER_SIG, BaseApplication.user_sig);
            LoginBusiness.loginIm(ResUserInfo.UserInfo.userInfo.getId(), BaseApplication.user_sig, null);
        }
    }

    /**
     * Failures of either request are ignored; if request 0 fails, the signature request is never
     * made.
     */
    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** The usersig reply: the IM service's signature for the user. */
    public static class UserSigBean extends ResponseBean {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
