/*
 * Displays a course's lessons under a total-duration header and turns taps into play requests
 * through OnPositionPlayCallback. It follows the same event flow as the course list but with fewer
 * steps: every lesson is playable and there is no default-lesson selection. A code 6 event
 * supplies the course data and a code 8 event sets the current lesson's play icon. Both rely on
 * loadData having created the adapter and header. mPosition ties the last tapped lesson to the
 * icon that code 8 updates.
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
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.UpdateCourseListEvent;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.play.adapter.CoursesAdministrationAdapter;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;

import java.util.List;

public class CoursesAdministrationListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CoursesAdministrationAdapter mAdapter;
    private List<InfoBean> mList;
    private TextView tvTotalTime;
    private CourseVideoInfo mCourseVideoInfo;
    /**
     * Index of the last tapped lesson, which code 8 events restyle. It starts at 0, so the first
     * lesson is styled until the user taps another one.
     */
    private int mPosition = 0;
    private OnPositionPlayCallback callBack;
    /**
     * The tapped item's status from before the reset, used by the switch below.
     */
    private int playStatus = 0;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CoursesAdministrationAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoBean bean = mAdapter.getItem(position);
                // Taps do nothing until setCallBack has supplied a callback, so item states only
                // change once a host is listening.
                if (CheckUtils.isNotEmpty(bean) && callBack != null) {
                    playStatus = bean.getPlayStatus();
                    // Clears every item first so that only the tapped lesson keeps a non-zero
                    // state.
                    for (InfoBean temp : mAdapter.getData()) {
                        temp.setPlayStatus(0);
                    }
                    // Transitions: 0→1 sends 0; 1→2 sends 1; 2→1 sends 2; 3→1 sends 0. For
                    // example, tapping a paused item at index 2 calls onPositionPlay(2, 2) and
                    // shows it as playing.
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
                    // Updated even when the status is outside 0–3; in that case no callback fires.
                    mPosition = position;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initHeadView() {
        View v = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_course_list, (ViewGroup) mRecyclerView.getParent(), false);
        // Attached as a header rather than added to the parent, so it scrolls with the list.
        mAdapter.addHeaderView(v);
        tvTotalTime = (TextView) v.findViewById(R.id.tv_total_time);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_curriculums_table;
    }

    @Override
    public void loadData() {
        // The header is added to mAdapter, so the adapter has to exist first.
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
                // The data is cast unchecked, so code 6 must carry an UpdateFragmentDataEvent and
                // code 8 an UpdateCourseListEvent.
                if (CheckUtils.isNotEmpty(event.getData())) {
                    mCourseVideoInfo = ((UpdateFragmentDataEvent) event.getData()).getVideoInfo();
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

    public static CoursesAdministrationListFragment newInstance() {
        CoursesAdministrationListFragment contentFragment = new CoursesAdministrationListFragment();
        return contentFragment;
    }

    /**
     * 设置播放图标
     */
    private void setPlayItemStyle(int status) {
        // With no list loaded yet, code 8 events are ignored. An mPosition past the end changes
        // nothing but still triggers a refresh.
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
        // An empty info or lesson list leaves the previous header text and rows in place.
        if (CheckUtils.isEmpty(mCourseVideoInfo) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo())) return;
        CynoTorUtils.showText(tvTotalTime, "总时长：" + mCourseVideoInfo.getMin_total_duration_time() + "分钟");
        mList = mCourseVideoInfo.getInfo();
        if ("1".equals(mCourseVideoInfo.getIs_watch_course())) {
            for (InfoBean temp : mList) {
                temp.setNoWatch(false);
            }
        }

        // Each code 6 event replaces all rows. mPosition is not reset, so it can refer to an index
        // from the earlier list.
        mAdapter.setNewData(mList);
    }

    public void setCallBack(OnPositionPlayCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host. It receives the tapped index and the previous status, where 3 is
     * reported as 0.
     */
    public interface OnPositionPlayCallback {
        void onPositionPlay(int position, int status);
    }
}
