/*
 * Shows only the two-tab pager from the famous-teacher screen, with enterprise problems and
 * teacher answers, and no label grid or question form. onCreate sets the layout, binds views, then
 * builds the fragments and connects the pager to the tabs. The posted setIndicator call restyles
 * the tabs after they exist.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.teacheronline.adapter.TabAdapter;
import com.cynotor.app.teacheronline.fragment.EnterpriseProblemFragment;
import com.cynotor.app.teacheronline.fragment.TeacherAnsweringQuestionFragment;
import com.cynotor.app.utils.DisplayUtils;
import com.cynotor.app.view.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {
    private Context mContext;
    /**
     * Bound by ButterKnife in onCreate; null before that.
     */
    @BindView(R.id.common_mvp)
    MyViewPager mViewPager;
    @BindView(R.id.common_tab)
    TabLayout mTabLayout;

    private EnterpriseProblemFragment enterpriseProblemFragment;
    private TeacherAnsweringQuestionFragment teacherAnsweringQuestionFragment;
    private ArrayList<Fragment> mFragments;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views in this
        // layout.
        setContentView(R.layout.layout_new_famousteacher_online);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        mContext = this;
        setFragmentData();
    }


    private void initListener(String[] titles) {
        // The TabLayout's first child is the strip holding the tab views. Dividers are drawn only
        // between tabs, with 6dp of padding.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DisplayUtils.dp2px(mContext, 6));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vertical));
        // Posted so that it runs after setupWithViewPager below has created the tab views.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 20, 20);
            }
        });

        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(),
                mFragments, titles);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    // Sets the left/right margins (in dp) of each tab view via the TabLayout's internal strip.
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class of tabs, so the field named
            // "slidingTabIndicator" must be declared on that exact class.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels using the system display metrics. For example, 20dp at a density
        // of 3.0 gives 60 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally between tabs, with only the given
            // margins and no padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void setFragmentData() {
        String[] titles = {"企业问题", "名师答疑"};
        // Builds new fragments whenever mFragments is null. The list order, index 0 then 1, must
        // match titles.
        if (mFragments == null) {
            enterpriseProblemFragment = EnterpriseProblemFragment.newInstance(0);
            teacherAnsweringQuestionFragment = TeacherAnsweringQuestionFragment.newInstance(1);
            mFragments = new ArrayList<Fragment>();
            mFragments.add(enterpriseProblemFragment);
            mFragments.add(teacherAnsweringQuestionFragment);
        }


        initListener(titles);
    }

}
