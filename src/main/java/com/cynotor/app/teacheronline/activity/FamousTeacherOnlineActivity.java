/*
 * Runs the famous-teacher screen: a grid of topic labels above a two-tab pager, plus a form for
 * asking a question. onCreate binds the views, then initData sets the title bar, builds the empty
 * label grid, requests the labels with request id 0, and creates the two tab fragments. The label
 * reply fills the grid in onSuccess. Tapping a label stores it in lableinfo, highlights it and
 * makes both fragments reload for that label's id. The next button runs submit, which checks the
 * form and the chosen label before opening SelectTeacherActivity.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.teacheronline.adapter.LableListAdapter;
import com.cynotor.app.teacheronline.adapter.TabAdapter;
import com.cynotor.app.teacheronline.bean.LableInfo;
import com.cynotor.app.teacheronline.fragment.EnterpriseProblemFragment;
import com.cynotor.app.teacheronline.fragment.TeacherAnsweringQuestionFragment;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.DisplayUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FamousTeacherOnlineActivity extends BaseTitleActivity implements HttpReqCallBack {


    @BindView(R.id.common_tab)
    TabLayout mTabLayout;
    @BindView(R.id.common_mvp)
    MyViewPager mViewPager;


    @BindView(R.id.et_title)
    EditText mEtTitle;

    @BindView(R.id.tv_my_question)
    TextView tv_my_question;


    @BindView(R.id.et_content)
    EditText mEtcontent;
    @BindView(R.id.tv_next)
    TextView mTvnext;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private EnterpriseProblemFragment enterpriseProblemFragment;
    private TeacherAnsweringQuestionFragment teacherAnsweringQuestionFragment;
    private Context mContext;

    /**
     * The label the user last tapped. It stays null until a tap, and submit refuses to continue
     * while it is null.
     */
    private LableInfo.DataBean lableinfo = null;

    private LableListAdapter lableListAdapter;

    /**
     * Created once in setFragmentData. Its order, enterprise problems then teacher answers, must
     * match the titles array given to TabAdapter.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    public int layoutId() {
        return R.layout.famousteacheronline;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, and every step in initData uses them, so
        // binding must come first.
        ButterKnife.bind(this);
        initData();
    }



    private void initAdapter() {
        // Labels are laid out four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter starts with no data. onSuccess fills it when the label request returns.
        lableListAdapter = new LableListAdapter(null);
        mRecyclerView.setAdapter(lableListAdapter);
        lableListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item becomes the current label. Its position is given to the adapter,
                // and notifyDataSetChanged redraws every cell so the highlight moves. Both
                // fragments then reload using the label's id. The fragments exist by now because
                // setFragmentData ran during onCreate.
                lableinfo = lableListAdapter.getItem(position);
                lableListAdapter.setMposition(position);
                lableListAdapter.notifyDataSetChanged();
                teacherAnsweringQuestionFragment.refData(lableinfo.getId());
                enterpriseProblemFragment.refData(lableinfo.getId());

            }
        });

    }




    private void initData() {
        mContext = this;
        initTitle();
        // The adapter has to exist before requestData, because onSuccess writes into
        // lableListAdapter.
        initAdapter();
        requestData();
        setFragmentData();
    }


    private void initListener(String[] titles) {
        // The TabLayout's first child is the strip that holds the tab views. Dividers are drawn
        // only between tabs, with 6dp of padding.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DisplayUtils.dp2px(mContext, 6));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vertical));
        // Posted so that it runs after setupWithViewPager below has created the tab views whose
        // margins it changes.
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

    private void initTitle() {
        txtTabTitle.setText("名师在线");
        tvNotice.setText("我的问题");
        tvNotice.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        // The id(0) set here is the value onSuccess switches on to recognise the label reply.
        OkHttpUtils.get()
                .url("http://api.app.example/api/v1/tes-type")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new LableInfo()));

    }


    private void setFragmentData() {
        String[] titles = {"企业问题", "名师答疑"};
        if (mFragments == null) {
            // A rebuilt screen gets back the pager's saved fragments under the pager's tags. The
            // pager shows those and never asks for new ones, so they are the ones kept here.
            Fragment savedProblems = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
            Fragment savedAnswers = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
            // Position 0 holds the enterprise-problem list and position 1 the teacher-answer list,
            // matching the order of titles.
            enterpriseProblemFragment = savedProblems != null ? (EnterpriseProblemFragment) savedProblems : EnterpriseProblemFragment.newInstance(0);
            teacherAnsweringQuestionFragment = savedAnswers != null ? (TeacherAnsweringQuestionFragment) savedAnswers : TeacherAnsweringQuestionFragment.newInstance(1);
            mFragments = new ArrayList<Fragment>();
            mFragments.add(enterpriseProblemFragment);
            mFragments.add(teacherAnsweringQuestionFragment);
        }


        initListener(titles);
    }

    private void submit() {
        // Checks run in a fixed order, and the first failure shows its toast and returns. The
        // order is empty title, empty content, title over 30 characters, content over 60
        // characters, then no label chosen. For example, a 31-character title with valid content
        // fails at the third check.
        String title = mEtTitle.getText().toString().trim();
        if (title.isEmpty()) {
            UIUtils.showToast("请填写主题");
            return;
        }
        String content = mEtcontent.getText().toString().trim();
        if (content.isEmpty()) {
            UIUtils.showToast("请填写内容");
            return;
        }

        // Lengths are measured after trim(), so leading and trailing spaces do not count toward
        // the limits.
        if (title.length() > 30) {
            UIUtils.showToast("主题最多不可超过30个字");
            return;
        }

        if (content.length() > 60) {
            UIUtils.showToast("填写内容最多不可超过60个字");
            return;
        }


        if (lableinfo == null) {
            UIUtils.showToast("请选择标签");
            return;
        }

        // The label id, trimmed content and trimmed title are passed on; the other arguments are
        // given as empty strings.
        SelectTeacherActivity.start(mContext, lableinfo.getId(), "", "", mEtcontent.getText().toString().trim().toString(), mEtTitle.getText().toString().trim(), "");
    }

    @Override
    public void onFailure(final int id, final String code, String msg, BaseBean bean) {

    }

    @Override
    public void onSuccess(final int id, final String code, BaseBean bean) {

        switch (id) {
            case 0:
                try {
                    LableInfo lableInfo = (LableInfo) bean;
                    // An empty reply or an empty label list returns early and leaves the grid as
                    // it was.
                    if (CheckUtils.isEmpty(lableInfo) || CheckUtils.isEmpty(lableInfo.getData())) {
                        return;
                    }
                    // Replaces the grid's whole list with the labels from the reply. Any exception
                    // in the cast or update is swallowed.
                    lableListAdapter.setNewData(lableInfo.getData());
                } catch (Exception e) {

                }

                break;
        }


    }


    @OnClick({R.id.tv_notice, R.id.tv_next, R.id.tv_my_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                startActivity(new Intent(mContext, MyQuestionListActivity.class));
                break;
            case R.id.tv_next:
                submit();

                break;

            case R.id.tv_my_question:

                break;
        }
    }

    // Sets the left/right margins (in dp) of each tab view via the TabLayout's internal strip.
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class of tabs, so the field named
            // "slidingTabIndicator" must be declared on that exact class and not on a superclass.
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
        // of 2.0 gives 40 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip. The fresh params
            // plus the cleared padding leave only the given margins around each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
