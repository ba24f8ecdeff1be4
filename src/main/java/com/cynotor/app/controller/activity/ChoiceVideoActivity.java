/*
 * Lets the user pick one study video from two tabs, the course library and company videos. Each
 * tab is a ChoiceTaskVideoFragment in a swipeable pager. Fragments report taps through choiceItem,
 * which keeps the choice exclusive across tabs by clearing every other tab. The confirm button
 * scans both tabs for the selected item and returns it to the caller via setResult, with its tab
 * as TASK_TYPE (1 or 2).
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ClassLibraryChooseAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.OnChoiceItemListener;
import com.cynotor.app.controller.fragment.ChoiceTaskVideoFragment;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyViewPager;

import java.util.ArrayList;

/**
 * 选择视频
 */
public class ChoiceVideoActivity extends BaseTitleActivity implements OnChoiceItemListener {


    @BindView(R.id.video_list_mvp_work)
    MyViewPager mViewPager;
    /**
     * Built once in addFragment. Index i holds the fragment for titles[i], which corresponds to
     * tab type i + 1.
     */
    ArrayList<Fragment> mFragments;
    @BindView(R.id.video_list_tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Defaults to 0 when no extra is given, which matches neither tab. onViewClicked overwrites it
     * with the tab of the chosen item.
     */
    private int taskType;
    private String courseId;

    @Override
    public int layoutId() {
        return R.layout.activity_choicevideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        addFragment();
    }

    private void initData() {
        courseId = getIntent().getStringExtra("courseId");
        // The tab the course was picked from: a course and a company video may share an id.
        taskType = getIntent().getIntExtra("TASK_TYPE", 0);
        txtTabTitle.setText("选择学习视频");
    }

    private void addFragment() {
        String[] titles = new String[]{"长青课库", "企业视频"};
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                // Only the tab whose index + 1 equals taskType receives courseId. For example,
                // taskType 2 passes courseId to index 1 (company videos) and null to index 0;
                // taskType 0 passes null to both.
                ChoiceTaskVideoFragment taskFragment = ChoiceTaskVideoFragment.newInstance(i, this, i + 1 == taskType ? courseId : null);
                mFragments.add(taskFragment);
            }
        }
        ClassLibraryChooseAdapter adapter = new ClassLibraryChooseAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(true);
        // With only two pages, a limit of 2 keeps both fragments attached while either one is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void choiceItem(int position, int pos) {

        // position is the tapped tab and pos is the item within it. For example, choiceItem(1, 3)
        // calls notifyChoice(3) on the company tab and clearChoice on the course tab.
        for (int i = 0; i < mFragments.size(); i++) {
            ChoiceTaskVideoFragment fragment = (ChoiceTaskVideoFragment) mFragments.get(i);
            if (position == i) {
                fragment.notifyChoice(pos);
            } else {
                fragment.clearChoice();
            }
        }
    }

    @OnClick(R.id.tv_choice_video)
    public void onViewClicked() {
        boolean flag = false;
        CourseItemBean courseItemBean = null;
        // 遍历所有页面，取最后一个选中的视频
        for (int i = 0; i < mFragments.size(); i++) {
            ChoiceTaskVideoFragment fragment = (ChoiceTaskVideoFragment) mFragments.get(i);
            ArrayList<CourseItemBean> list = fragment.getData();
            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    // isClickable serves as the selected flag. There is no break, so any later
                    // match in the same list or in the next tab overwrites an earlier one.
                    if (list.get(j).isClickable()) {
                        flag = true;
                        if (i == 0) {
                            taskType = 1;
                        } else {
                            taskType = 2;
                        }
                        courseItemBean = list.get(j);
                    }
                }
            }
        }
        if (flag && courseItemBean != null) {
            // Reuses the launching intent, so its original extras such as courseId travel back
            // together with TASK_TYPE and courseItemBean.
            Intent intent = getIntent();
            intent.putExtra("TASK_TYPE", taskType);
            intent.putExtra("courseItemBean", courseItemBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // If no item in either tab is marked, the screen stays open and no result is set.
            UIUtils.showToast("未选择视频");
        }
    }

}
