/*
 * An order-centre screen with two tabs, "待完成" and "已完成". Each tab is a PayFragment created with
 * its tab index and shown in a swipeable pager linked to a SlidingTabLayout. onActivityResult asks
 * every fragment to reload whenever any result arrives.
 */
package com.cynotor.app.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ClassLibraryChooseAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.pay.fragment.PayFragment;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

public class PayActivity extends BaseTitleActivity {

    @BindView(R.id.common_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_mvp_work)
    MyViewPager mViewPager;

    private Context mContext;
    /**
     * Stays null until setFragmentData runs. The null checks in onActivityResult rely on this.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        initTitle();
        setFragmentData();
    }

    private void initTitle() {
        txtTabTitle.setText("订单中心");
    }

    private void setFragmentData() {
        String[] titles = {"待完成", "已完成"};
        // Builds the fragments only once, so a repeat call reuses the same instances with a new
        // adapter.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                // The index must follow the order of titles: 0 for "待完成", 1 for "已完成".
                // onActivityResult assumes this order when it reads positions 0 and 1.
                PayFragment fragment = PayFragment.newInstance(i);
                mFragments.add(fragment);
            }
        }
        ClassLibraryChooseAdapter adapter = new ClassLibraryChooseAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(true);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public int layoutId() {
        return R.layout.common_tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragments == null)
            return;
        // 先刷新所有Fragment
        for (Fragment fragment : mFragments) {
            ((PayFragment) fragment).onRefreshData();
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // With requestCode 1002 and RESULT_OK, both fragments are refreshed again, so each
                // reloads twice in that case.
                case 1002:
                    if (mFragments == null)
                        return;
                    PayFragment waitingPayFragment = (PayFragment) mFragments.get(0);
                    PayFragment donePayFragment = (PayFragment) mFragments.get(1);
                    waitingPayFragment.onRefreshData();
                    donePayFragment.onRefreshData();
                    break;
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
