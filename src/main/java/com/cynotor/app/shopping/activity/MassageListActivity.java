/*
 * Shows a titled screen with two swipeable tabs: the first holds a notice fragment and the second
 * a conversation fragment. start() opens it from any Context. onCreate binds the pager and tab
 * strip through ButterKnife, then initData builds one fragment per tab title and connects the
 * pager to the tab strip.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.controller.fragment.ConversationFragment;
import com.cynotor.app.shopping.adapter.MatchAdapter;
import com.cynotor.app.shopping.fragment.MessageInformFragment;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

public class MassageListActivity extends BaseTitleActivity {
    @BindView(R.id.vp_message_list)
    MyViewPager mViewPager;
    @BindView(R.id.tl_list)
    SlidingTabLayout mTabLayout;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller be a non-Activity Context, such as an application or
     * service context, which Android needs when starting an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MassageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_massage_list;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData dereferences mViewPager and
        // mTabLayout. ButterKnife looks them up in the window's decor view, so the layout has to
        // be in place by now.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txtTabTitle.setText("消息列表");
        tabTitles.add("通知");
        tabTitles.add("消息");
        // Fragments are built one per title, in title order, so the two lists match index for
        // index: index 0 pairs the first title with the notice fragment and index 1 pairs the
        // second with the conversation fragment. Any further title would also get a conversation
        // fragment.
        for (int i = 0; i < tabTitles.size(); i++) {
            BaseFragment fragment;
            if (i == 0) {
                fragment = MessageInformFragment.newInstance();
            } else {
                fragment = ConversationFragment.newInstance();
            }
            mFragments.add(fragment);
        }

        MatchAdapter adapter = new MatchAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        mViewPager.setAdapter(adapter);
        // The tab strip takes its tabs from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);
    }
}
