/*
 * Shows training tasks as TrainingFragment pages in a swipeable pager under a tab strip. Users
 * with write permission on tasks get an extra leading tab and a title-bar button that opens
 * PublicTrainingActivity. onCreate binds the views and then initData sets mContext before
 * initTitle and setFragmentData, both of which pass it to the permission check. When any result
 * comes back every page reloads, and an OK result also shows a dialog and reloads some pages a
 * second time.
 */
package com.cynotor.app.training.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ClassLibraryChooseAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.training.fragment.TrainingFragment;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

public class TrainingActivity extends BaseTitleActivity {

  @BindView(R.id.common_tab_layout)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.common_mvp_work)
  MyViewPager mViewPager;

  private Context mContext;
  private ArrayList<Fragment> mFragments;

  /**
   * mContext must be assigned first, because both calls after it pass it to CheckPermission.
   */
  private void initData() {
    mContext = this;
    initTitle();
    setFragmentData();
  }

  private void initTitle() {
    txtTabTitle.setText(R.string.training_task);

    // Without write permission tvNotice is left as the layout defines it, so the publish entry
    // shows only for users who can write tasks.
    if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) {
      tvNotice.setText(R.string.public_training);
      tvNotice.setVisibility(View.VISIBLE);
    }
  }

  private void setFragmentData() {
    String[] stArr;

    // The same permission check decides the tab count: three labels with it, two without, and the
    // page list is sized from these labels.
    if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) {
      stArr = new String[]{"全 部", "待完成", "已完成"};
    } else {
      stArr = new String[]{"待完成", "已完成"};
    }

    // Pages are built only when the list is null, and page i is created with index i; for example,
    // without permission the pages get 0 and 1.
    if (mFragments == null) {
      mFragments = new ArrayList<>();
      for (int i = 0; i < stArr.length; i++) {
        TrainingFragment fragment = TrainingFragment.newInstance(i);
        mFragments.add(fragment);
      }
    }
    ClassLibraryChooseAdapter adapter = new ClassLibraryChooseAdapter(getSupportFragmentManager(),
            mFragments, stArr);
    mViewPager.setAdapter(adapter);
    mViewPager.setCanScroll(true);
    // A limit of 3 keeps up to three pages on each side alive, which covers all two or three pages
    // here, so none is destroyed while swiping.
    mViewPager.setOffscreenPageLimit(3);
    mTabLayout.setViewPager(mViewPager);
  }

  @OnClick({R.id.tv_notice})
  void onViewClick() {
    Intent intent = new Intent(mContext, PublicTrainingActivity.class);
    // Request code 1002 is the case handled in onActivityResult.
    startActivityForResult(intent, 1002);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The loop below refreshes every page for any result code, including a cancel.
    if (mFragments == null) return;
    for (Fragment fragment:mFragments) {
      // The cast holds because setFragmentData fills the list only with TrainingFragment
      // instances.
      TrainingFragment trainingFragment= (TrainingFragment) fragment;
      trainingFragment.onRefreshData();
    }
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1002:
          if (mFragments == null) return;
            new ClockDialog(mContext, 4).show();
          // For an OK result from request 1002, the pages at positions 0 and 1 are refreshed again
          // after the dialog.
          TrainingFragment trainingFragment0 = (TrainingFragment) mFragments.get(0);
          TrainingFragment trainingFragment1 = (TrainingFragment) mFragments.get(1);
          trainingFragment0.onRefreshData();
          trainingFragment1.onRefreshData();
          break;
        case 1003:
          if (mFragments == null) return;
            new ClockDialog(mContext, 5).show();
          // With permission there are three pages, so positions 1 and 2 are the last two; without
          // it only two pages exist and all of them are refreshed.
          if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mContext)) {
            trainingFragment0 = (TrainingFragment) mFragments.get(1);
            trainingFragment1 = (TrainingFragment) mFragments.get(2);
            trainingFragment0.onRefreshData();
            trainingFragment1.onRefreshData();
          } else {
            for (Fragment fragment:mFragments) {
              TrainingFragment fragment1= (TrainingFragment) fragment;
              fragment1.onRefreshData();
            }
          }
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initData();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, TrainingActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context, such as an application
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public int layoutId() {
    return R.layout.common_tab;
  }
}
