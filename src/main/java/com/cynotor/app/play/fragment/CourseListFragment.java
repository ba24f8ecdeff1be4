/*
 * Shows a course's lesson list under a total-duration header and turns taps on lessons into play
 * requests for the host through OnPositionPlayCallback. Data arrives only over the event bus. A
 * code 6 event supplies the course info and an optional default lesson id, which showViewData
 * loads into the adapter and uses to pick the current position. A code 8 event sets the play icon
 * of that current position. Both paths expect loadData to have built mAdapter and tvTotalTime
 * first, and mPosition is shared by tap handling, default selection and icon updates.
 */
package com.cynotor.app.play.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.decotration.SimpleNoHeadDividerDecoration;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateCourseListEvent;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.play.adapter.CourseListAdapter;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;

import java.util.List;

public class CourseListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CourseListAdapter mAdapter;
    private List<InfoBean> mList;
    private TextView tvTotalTime;
    private CourseVideoInfo mCourseVideoInfo;
    /**
     * Index of the lesson whose icon follows playback. It is set by taps and by a defaultId match,
     * and read by setPlayItemStyle.
     */
    private int mPosition = 0;
    private OnPositionPlayCallback callBack;
    /**
     * Holds the tapped item's status from before the tap, so every item can be reset to 0 before
     * the switch picks the new state.
     */
    private int playStatus = 0;
    /**
     * Lesson id from the latest code 6 event. When it equals a lesson's id, that lesson becomes
     * mPosition.
     */
    private String defaultId;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SimpleNoHeadDividerDecoration(mActivity));
        // Starts with no data; the lesson list is supplied later by setNewData in showViewData.
        mAdapter = new CourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoBean bean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(bean) && callBack != null) {
                    // A no-watch lesson can still be played at position 0. At any later position
                    // it triggers onCourseUnPurchased instead, and play states and mPosition stay
                    // unchanged.
                    if (position > 0 && bean.isNoWatch()) {
                        callBack.onCourseUnPurchased();
                    } else {
                        playStatus = bean.getPlayStatus();
                        // Every item is reset to 0 so that, after the refresh, only the tapped
                        // lesson shows a non-initial state.
                        for (InfoBean temp : mAdapter.getData()) {
                            temp.setPlayStatus(0);
                        }
                        // The callback receives the item's previous status, with 3 sent as 0. For
                        // example, tapping item 4 while it is playing (1) sets it to 2 and calls
                        // onPositionPlay(4, 1). A status outside 0–3 leaves the item at 0 with no
                        // callback, but mPosition still moves.
                        switch (playStatus) {
                            case 0:    //初始状态
                                bean.setPlayStatus(1);
                                callBack.onPositionPlay(position, 0);
                                break;
                            case 1:    //播放中
                                bean.setPlayStatus(2);
                                callBack.onPositionPlay(position, 1);
                                break;
                            case 2:    //暂停
                                bean.setPlayStatus(1);
                                callBack.onPositionPlay(position, 2);
                                break;
                            case 3:    //播放完成
                                bean.setPlayStatus(1);
                                callBack.onPositionPlay(position, 0);
                                break;
                        }
                        mPosition = position;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initHeadView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // proper layout params without adding it to that parent. The adapter then adds it as a
        // header.
        View v = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_course_list, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(v);
        tvTotalTime = (TextView) v.findViewById(R.id.tv_total_time);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_curriculums_table;
    }

    @Override
    public void loadData() {
        // initAdapter must run first, because initHeadView adds the header to mAdapter.
        initAdapter();
        initHeadView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 6:   //更新课程详情数据
                // The data is cast without a type check, so code 6 events must carry an
                // UpdateFragmentDataEvent and code 8 events an UpdateCourseListEvent.
                if (CheckUtils.isNotEmpty(event.getData())) {
                    UpdateFragmentDataEvent data = (UpdateFragmentDataEvent) event.getData();
                    mCourseVideoInfo = data.getVideoInfo();
                    defaultId = data.getDefaultId();
                    showViewData();
                }
                break;
            case 8:   //播放状态的指示按钮
                if (CheckUtils.isNotEmpty(event.getData())) {
                    setPlayItemStyle(((UpdateCourseListEvent) event.getData()).getStatus());
                }
                break;
        }
    }

    public static CourseListFragment newInstance() {
        CourseListFragment contentFragment = new CourseListFragment();
        return contentFragment;
    }

    /**
     * 设置播放图标
     */
    private void setPlayItemStyle(int status) {
        // The loop only touches index mPosition. If mPosition is beyond the list, nothing changes
        // but the adapter is still refreshed.
        if (CheckUtils.isEmpty(mList)) return;
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (mPosition == i) {
                mList.get(i).setPlayStatus(status);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示详情对象数据至组件中
     */
    private void showViewData() {
        // When the info or its lesson list is empty, the method returns early and the previous
        // list and header text stay on screen.
        if (CheckUtils.isEmpty(mCourseVideoInfo) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo())) return;
        CynoTorUtils.showText(tvTotalTime, "总时长：" + mCourseVideoInfo.getMin_total_duration_time() + "分钟");
        mList = mCourseVideoInfo.getInfo();

        // When is_watch_course is "1", every lesson loses its no-watch flag, so the tap handler
        // then lets any position play.
        if ("1".equals(mCourseVideoInfo.getIs_watch_course())) {
            for (InfoBean temp : mList) {
                temp.setNoWatch(false);
            }
        }

        // The first matching index wins. If defaultId is empty or matches no lesson, mPosition
        // keeps its previous value.
        if (CheckUtils.isNotEmpty(defaultId)) {
            for (int i = 0; i < mList.size(); i++) {
                if (defaultId.equals(mList.get(i).getId())) {
                    mPosition = i;
                    break;
                }
            }
        }
        // Runs for every code 6 event, so each update replaces the whole displayed list.
        mAdapter.setNewData(mList);
    }

    public void setCallBack(OnPositionPlayCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host. onPositionPlay receives the tapped index and the previous status
     * (0, 1 or 2). onCourseUnPurchased reports a tap on a locked lesson after position 0.
     */
    public interface OnPositionPlayCallback {
        void onPositionPlay(int position,int status);
        void onCourseUnPurchased();
    }
}
