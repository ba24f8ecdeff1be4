/*
 * Shows the evaluation task screen as two swipeable tabs, one page for issued evaluations and one
 * for received ones. The fragments go into a list, the list goes into a MatchAdapter on the view
 * pager, and the tab strip is then attached to that pager.
 */
package com.cynotor.app.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.evaluation.fragment.IssueEvaluationFragment;
import com.cynotor.app.evaluation.fragment.ReceiveEvaluationFragment;
import com.cynotor.app.mine.adapter.MatchAdapter;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

/**
 * Description: 测评任务
 */

public class ManagementEvaluationActivity extends BaseTitleActivity {

    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    /**
     * Insertion sets the page order: index 0 is the issue fragment and index 1 the receive
     * fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ManagementEvaluationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager and tab layout must be bound before initView uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txtTabTitle.setText("测评任务");
        initView();
    }

    private void initView() {
        mFragments.add(IssueEvaluationFragment.newInstance());
        mFragments.add(ReceiveEvaluationFragment.newInstance());
        MatchAdapter adapter = new MatchAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // This is attached after the adapter is set, because the tab layout builds its tabs from
        // the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_management_evaluation;
    }

}
