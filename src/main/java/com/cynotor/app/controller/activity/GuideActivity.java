/*
 * Shows a three-page intro pager with three dot indicators, then leads to the login or main
 * screen. Opening it writes the IS_FIRST_START config value as true. onPageSelected and the first
 * initDot call keep the dots and buttons in step with the current page: skip shows on the first
 * two pages and enter on the last. Both buttons go to login when the launch flag is true and to
 * main otherwise, and the guide then finishes.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.adapter.NavigationAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.utils.ConstantTools;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tv_jump_over)
    TextView tvJumpOver;
    @BindView(R.id.iv_dot1)
    ImageView ivDot1;
    @BindView(R.id.iv_dot2)
    ImageView ivDot2;
    @BindView(R.id.iv_dot3)
    ImageView ivDot3;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_into)
    TextView tvInto;

    private Context mContext;
    /**
     * Read from the "flag" extra, false if absent: true leads to LoginActivity, false to
     * MainActivity.
     */
    private boolean flag;

   @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // Read after initView; this works because flag is only used when a button is clicked.
        flag = getIntent().getBooleanExtra("flag", false);
    }

    private void initView() {
        mContext = this;
        // Written as soon as the guide opens, whether or not the user goes through all the pages.
        ConstantTools.putAcaCheConfig(mContext, "IS_FIRST_START", true);//引导页已经启动

        tvJumpOver.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvJumpOver.getPaint().setAntiAlias(true);//抗锯齿

        ArrayList<View> views = new ArrayList<>();
        //  ViewPager 的三个页面
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each page inflates the same layout and sets a different image; no parent is given, so
        // the pager adds the views itself.
        View item_vp_one = layoutInflater.inflate(R.layout.gp_vp, null);
        ImageView iv_vp_one = (ImageView) item_vp_one.findViewById(R.id.iv_vp);
        iv_vp_one.setImageResource(R.drawable.gp_vp1);
        View item_vp_two = layoutInflater.inflate(R.layout.gp_vp, null);
        ImageView iv_vp_two = (ImageView) item_vp_two.findViewById(R.id.iv_vp);
        iv_vp_two.setImageResource(R.drawable.gp_vp2);
        View item_vp_three = layoutInflater.inflate(R.layout.gp_vp, null);
        ImageView iv_vp_three = (ImageView) item_vp_three.findViewById(R.id.iv_vp);
        iv_vp_three.setImageResource(R.drawable.gp_vp3);
        views.add(item_vp_one);
        views.add(item_vp_two);
        views.add(item_vp_three);
        NavigationAdapter NavigationAdapter = new NavigationAdapter(views);
        // Finds the same view id that ButterKnife already bound.
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(NavigationAdapter);
        // The pager does not call onPageSelected for the starting page, so page 0's state is set
        // here.
        initDot(0);
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        initDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Clears all three dots, then highlights one. Example: position 2 highlights the third dot,
     * hides skip and shows enter. A position outside 0 to 2 leaves every dot plain and the buttons
     * as they were.
     */
    private void initDot(int position) {
        ivDot1.setImageResource(R.drawable.dot_hint);
        ivDot2.setImageResource(R.drawable.dot_hint);
        ivDot3.setImageResource(R.drawable.dot_hint);
        switch (position) {
            case 0:
                ivDot1.setImageResource(R.drawable.icon_home_pre);
                tvJumpOver.setVisibility(View.VISIBLE);
                tvInto.setVisibility(View.GONE);
                break;
            case 1:
                ivDot2.setImageResource(R.drawable.icon_home_pre);
                tvJumpOver.setVisibility(View.VISIBLE);
                tvInto.setVisibility(View.GONE);
                break;
            case 2:
                ivDot3.setImageResource(R.drawable.icon_home_pre);
                tvJumpOver.setVisibility(View.GONE);
                tvInto.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.tv_into, R.id.tv_jump_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons take the same path, so entering from the last page acts the same as
            // skipping.
            case R.id.tv_into:
            case R.id.tv_jump_over:
                toMainOrLoginActivity();
                break;
        }
    }

    private void toMainOrLoginActivity() {
        if (flag) {
            loadToLogin();
        } else {
            loadToMain();
        }
    }

    private void loadToMain() {
        toActivity(mContext, MainActivity.class);
        // Finishing removes the guide so Back does not return to it; loadToLogin does the same.
        finish();
    }

    private void loadToLogin() {
        toActivity(mContext, LoginActivity.class);
        finish();
    }

    /**
     * Entry point; flag picks the screen that follows the guide.
     */
    public static void startActivity(Context context, boolean flag) {
        Intent guideActivity = new Intent(context, GuideActivity.class);
        guideActivity.putExtra("flag", flag);
        guideActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(guideActivity);
    }
}
