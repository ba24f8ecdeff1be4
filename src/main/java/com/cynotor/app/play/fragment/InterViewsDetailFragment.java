/*
 * Shows an interview's title, creation time and intro above a horizontal row of numbered episodes.
 * The InterviewsDetailInfo given to newInstance travels through the fragment arguments, is read
 * back in onCreate, and in loadData fills both the text views and the episode list. Taps on a
 * different episode, spaced more than 500 ms apart, go to PlayVideoCallback.playVideo. The host
 * calls notifyData to mark the playing episode, and tapping select-all hands the whole list to
 * selectedWorks.
 */
package com.cynotor.app.play.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.NumRecyclerViewAdapter;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.play.model.InterviewsDetailInfo;
import com.cynotor.app.utils.CheckUtils;

import java.util.Calendar;
import java.util.List;

public class InterViewsDetailFragment extends BaseFragment {

    /**
     * Minimum gap in milliseconds between accepted episode taps. With lastClickTime at 1000, a tap
     * at 1500 is ignored and one at 1501 is accepted.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted tap. Starting at 0 means the first tap always passes the time
     * check.
     */
    private long lastClickTime = 0;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_type_time)
    TextView tvCourseTypeTime;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_selections)
    LinearLayout llSelections;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    private NumRecyclerViewAdapter mAdapter;
    private List<InfoBean> mList;
    private InterviewsDetailInfo mInfo;
    /**
     * Index last sent to playVideo. It defaults to 0, so tapping the first episode is ignored
     * until another one has been chosen.
     */
    private int mPosition;
    private PlayVideoCallback callBack;

    private void initSelectAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // mList is null here when no info was passed in the arguments.
        mAdapter = new NumRecyclerViewAdapter(R.layout.item_numvideo, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                boolean notFastClick = (currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME;
                // lastClickTime and mPosition change only for accepted taps, so a rejected tap
                // does not restart the delay window.
                if (notFastClick && mPosition != position) {
                    lastClickTime = currentClickTime;
                    mPosition = position;
                    if (CheckUtils.isNotEmpty(callBack)) {
                        callBack.playVideo(position);
                    }
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_inter_views_detail;
    }

    @Override
    public void loadData() {
        // The list must be read before initSelectAdapter runs, because that method hands mList to
        // the adapter.
        if (CheckUtils.isNotEmpty(mInfo)) {
            mList = mInfo.getInfo();
        }
        showInfoData();
        initSelectAdapter();
    }

    public static InterViewsDetailFragment newInstance(InterviewsDetailInfo info) {
        Bundle args = new Bundle();
        InterViewsDetailFragment fragment = new InterViewsDetailFragment();
        // The info has to be Serializable to go into the Bundle, and onCreate reads it back under
        // this same key.
        args.putSerializable("InterviewsDetailInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mInfo stays null. loadData then leaves the text views untouched and
        // builds the adapter without data.
        mInfo = (InterviewsDetailInfo) (getArguments() != null ? getArguments().getSerializable("InterviewsDetailInfo") : null);
    }

    /**
     * 显示详情对象数据至组件中
     */
    @SuppressLint("SetTextI18n")
    private void showInfoData() {
        if (CheckUtils.isEmpty(mInfo)) return;
        tvCourseTitle.setText(mInfo.getTitle());
        tvCourseTypeTime.setText(mInfo.getCreated_at());
        tvCourseDetail.setText(mInfo.getIntro());
    }

    /**
     * Sets isPlay on the item at position and clears it on every other item; an out-of-range
     * position clears all of them. mPosition is not changed, so taps are still compared with the
     * last tapped index. loadData must have run, because mAdapter is used.
     */
    public void notifyData(int position) {
        if(CheckUtils.isNotEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isPlay = position == i;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_select_all})
    void onViewClicked() {
        // Passes the fragment's own list reference, which is null when no info was supplied.
        if (CheckUtils.isNotEmpty(callBack)) {
            callBack.selectedWorks(mList);
        }
    }

    public void setCallBack(PlayVideoCallback callBack) {
        this.callBack = callBack;
    }

    public interface PlayVideoCallback {
        void playVideo(int position);

        void selectedWorks(List<InfoBean> list);
    }

}
