package com.cynotor.app.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyCourseAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.controller.activity.CompanyCourseVideoListActivity;
import com.cynotor.app.controller.activity.CompanyMienListActivity;
import com.cynotor.app.controller.activity.CompanyNoticeActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.controller.activity.VideoListActivity;
import com.cynotor.app.decotration.DividerDecoration;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.RefWorkingFragment;
import com.cynotor.app.eventbus.ShowDialogActivityEvent;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.model.VersionListModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.HomeCompanyBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.BannerGlide;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.banner.BannerView;
import com.cynotor.app.work.adapter.WorkTaskAdapter;
import com.cynotor.app.work.model.WorkModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:  企业首页
 */
@Deprecated
public class EnterpriseFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, HttpReqCallBack, OnLoadmoreListener {
    TextView tvClock;
    LinearLayout lyClockYes;
    LinearLayout lyClockNo;
    TextView tvTime;
    TextView tvAddress;
    TextView tvContent;
    TextView stvIcon;
    LinearLayout llTask;
    TextView tvTaskNum;
    private TextView tvNoticeShot;
    private TextView tvMienShot;
    RecyclerView rvTask;
    LinearLayout lyTask;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CompanyCourseAdapter mAdapter;
    private WorkTaskAdapter workTaskAdapter;
    @BindView(R.id.rl_cover_layer)
    LinearLayout rlCoverLayer;
    private BannerView mBannerView;
    private int nowPage = 1;


    public static EnterpriseFragment newInstance() {
        return new EnterpriseFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_enterprise;
    }

    @Override
    public void loadData() {
        initAdapter();
        initHeadView();
        initTaskAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();

        //  请求最新版本接口
        getVersion();
    }

    private void getVersion() {
        OkHttpUtils.post()
                .url("http://api.host.example/api/v1/versions-lists")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("app_type", "android")
                .id(4)
                .build()
                .execute(new MyCallBack(mActivity, this, new VersionListModel()));

    }

    private void getWorkData() {
        OkHttpUtils.get()
                .url("http://api.host.example/api/v1/home-work")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("course_id", "")
                .id(2)
                .build()
                .execute(new MyCallBack(mActivity, this, new WorkModel()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerDecoration(mActivity, Color.rgb(238, 238, 238), 1));
        mAdapter = new CompanyCourseAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseItemBean bean = mAdapter.getItem(position);
            if (CheckUtils.isNotEmpty(bean)) {
                if (CheckUtils.isEmpty(bean.getUrl())) {
                    if (bean.getId() != null) {
                        CoursePlayActivity.start(mActivity, bean.getId());
                    }

                } else {
                    NewPlayVideoActivity.start(mActivity, bean);
                }
            }

        });
    }

    private void initHeadView() {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_enterprise, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
        TextView tvCompanyVideo = headView.findViewById(R.id.tv_company_video);
        TextView tvCompanyPhoto = headView.findViewById(R.id.tv_company_photo);
        TextView tvCompanyNews = headView.findViewById(R.id.tv_company_news);
        TextView tvCompanyCourse = headView.findViewById(R.id.tv_company_course);
        tvNoticeShot = headView.findViewById(R.id.tv_notice_shot);
        tvMienShot = headView.findViewById(R.id.tv_mien_shot);
        llTask = headView.findViewById(R.id.ll_task);
        tvClock = headView.findViewById(R.id.tv_clock);

        mBannerView = headView.findViewById(R.id.banner);

        // 打卡布局
        lyClockYes = headView.findViewById(R.id.ly_clock_yes);
        lyClockNo = headView.findViewById(R.id.ly_clock_no);
        tvTime = headView.findViewById(R.id.tv_time);
        tvAddress = headView.findViewById(R.id.tv_address);
        tvContent = headView.findViewById(R.id.tv_content);
        stvIcon = headView.findViewById(R.id.stv_icon);

        rvTask = headView.findViewById(R.id.rv_task);
        lyTask = headView.findViewById(R.id.ly_task);
        tvTaskNum = headView.findViewById(R.id.tv_task_num);

        tvCompanyVideo.setOnClickListener(this);
        tvCompanyPhoto.setOnClickListener(this);
        tvCompanyNews.setOnClickListener(this);
        tvCompanyCourse.setOnClickListener(this);
        llTask.setOnClickListener(this);
        tvClock.setOnClickListener(this);

    }

    private void initTaskAdapter() {
        rvTask.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        workTaskAdapter = new WorkTaskAdapter(null);
        workTaskAdapter.openLoadAnimation();
        workTaskAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            WorkModel.DataBean.TaskBean taskBean = workTaskAdapter.getItem(i);
            if (CheckUtils.isEmpty(taskBean)) return;

            if (CynoTorUtils.checkUserFaceAuthStatus(mActivity)) {
                // 需要人脸认证
                showFaceDialog(taskBean);
                return;
            }

            Intent it = new Intent();
            it.putExtra("task_id", taskBean.getTask_id());
            it.putExtra("task_type", taskBean.getTask_type());
            it.putExtra("task_desc", taskBean.getTask_desc());
            it.putExtra("taskStatus", "1");
            it.putExtra("type", "1");
            it.setClass(mActivity, NewTaskDetailEmployeeActivity.class);
            mActivity.startActivityForResult(it, 1003);
        });

        rvTask.setAdapter(workTaskAdapter);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvTask);

        rvTask.setFocusable(false);

    }

    @SuppressLint("SetTextI18n")
    private void setTaskAndLiveData(List<WorkModel.DataBean.TaskBean> task) {

        if (CheckUtils.isEmpty(task)) {
            lyTask.setVisibility(View.GONE);
        } else {
            lyTask.setVisibility(View.VISIBLE);
            workTaskAdapter.setNewData(task);
            tvTaskNum.setText("(" + task.size() + ")");
        }
    }

    /**
     * Dialog选择框
     *
     * @param taskBean
     */
    private void showFaceDialog(WorkModel.DataBean.TaskBean taskBean) {
        MyDialog dialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");

        dialog.positive.setOnClickListener(view -> {
            dialog.dismiss();
            // 进入认证页面
            PeopleCertificationActivity.start(mActivity);
        });
        dialog.negative.setOnClickListener(view -> {
            dialog.dismiss();
            // 启动任务详情页面
            startActivity(taskBean);
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_company_video:
                VideoListActivity.start(mActivity);
                break;
            case R.id.tv_company_photo:
                CompanyMienListActivity.start(mActivity);
                break;
            case R.id.tv_company_news:
                CompanyNoticeActivity.start(mActivity);
                break;
            case R.id.tv_company_course:
                CompanyCourseVideoListActivity.start(mActivity);
                break;
            case R.id.ll_task:
            case R.id.tv_clock:
                ClockInActivity.start(mActivity);
                break;
        }
    }

    @Override
    public void onSuccess(int tag, String result, BaseBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // 只有课程列表的请求推进分页
        if (tag == 0 || tag == 1) {
            nowPage++;
        }

        switch (tag) {
            case 0:
                HomeCompanyBean homeBean = (HomeCompanyBean) bean;
                if (CheckUtils.isEmpty(homeBean)
                        || CheckUtils.isEmpty(homeBean.getData()) || homeBean.getData().getVideo_company() == null)
                    return;
                List<String> logo = homeBean.getData().getLogo();
                List<CourseItemBean> video_company = new ArrayList<>();
                for (CompanyCourseItemBean item : homeBean.getData().getVideo_company()) {
                    if (item.getLists() != null) {
                        video_company.add(item.getLists());
                    }
                }

                showLogo(logo);
                showVideoCompany(tag, video_company);

                ConstantTools.putAcaChe(mActivity, result, "http://api.host.example/api/v1/home-company");

                break;
            case 1:
                HomeCompanyBean homeCompanyBean = (HomeCompanyBean) bean;
                if (CheckUtils.isEmpty(homeCompanyBean)
                        || CheckUtils.isEmpty(homeCompanyBean.getData()) || CheckUtils.isEmpty(homeCompanyBean.getData().getVideo_company()))
                    return;

                List<CourseItemBean> videoList = new ArrayList<>();
                for (CompanyCourseItemBean item : homeCompanyBean.getData().getVideo_company()) {
                    if (item.getLists() != null) {
                        videoList.add(item.getLists());
                    }
                }

                showVideoCompany(tag, videoList);

                break;

            case 2:
                WorkModel workModel = (WorkModel) bean;
                if (CheckUtils.isEmpty(workModel)) {
                    UIUtils.showToast("数据异常");
                    return;
                }
                if (!CheckUtils.isEmpty(workModel.getData())) {
                    WorkModel.DataBean.PunchBean punch = workModel.getData().getPunch();
                    if (!CheckUtils.isEmpty(punch) && punch.getClock_id() != null) {
                        // 展示打卡数据
                        lyClockNo.setVisibility(View.GONE);
                        lyClockYes.setVisibility(View.VISIBLE);
                        tvTime.setText(workModel.getData().getPunch().getCreated_at());
                        tvAddress.setText(workModel.getData().getPunch().getLocation());
                        tvContent.setText(workModel.getData().getPunch().getClock_title());
                        stvIcon.setText(workModel.getData().getPunch().getType_name());
                        String punch_type = punch.getType();
                        if (punch_type.equals("1")) {
                            stvIcon.setBackground(getResources().getDrawable(R.drawable.item_clock_kaoqin));
                            stvIcon.setTextColor(getResources().getColor(R.color.theme_color));
                            if ("1".equals(punch.getIs_late())) {
                                tvContent.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                tvContent.setTextColor(getResources().getColor(R.color.theme_color));
                            }
                        } else if (punch_type.equals("2")) {
                            stvIcon.setBackground(getResources().getDrawable(R.drawable.item_clock_kaoqin));
                            stvIcon.setTextColor(getResources().getColor(R.color.theme_color));
                            if ("1".equals(punch.getIs_retreat())) {
                                tvContent.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                tvContent.setTextColor(getResources().getColor(R.color.theme_color));
                            }
                        } else if (punch_type.equals("3")) {
                            tvContent.setTextColor(getResources().getColor(R.color.text_red));
                            stvIcon.setBackground(getResources().getDrawable(R.drawable.red));
                            stvIcon.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    } else {
                        lyClockNo.setVisibility(View.VISIBLE);
                        lyClockYes.setVisibility(View.GONE);
                    }
                    setTaskAndLiveData(workModel.getData().getTask());
                    showNoticeShot(workModel.getData().getNotice());
                    showMienShot(workModel.getData().getMien());
                } else {
                    UIUtils.showToast("数据异常");
                }
                break;

            case 4:
                VersionListModel versionListModel = (VersionListModel) bean;
                if (Integer.parseInt(versionListModel.getData().getMaxPage()) != 0) {
                    //  先拿到版本列表
                    ArrayList<VersionListModel.DataBeanX.DataBean> version = (ArrayList<VersionListModel.DataBeanX.DataBean>) versionListModel.getData().getData();
                    if (version.get(0).getVersion_code() != null && !"".equals(version.get(0).getVersion_code())) {

                        //  与当前版本对比
                        int isNew = AppUpdateUtils.compareVersion(AppUpdateUtils.getVersionName(mActivity), version.get(0).getVersion_code());

                        if (isNew == -1) {
                            //  当前版本过低,请更新
                            UIUtils.showToast("当前版本过低,请更新版本");
                        }
                    }
                }

                break;


        }
    }


    private void showLogo(List<String> logo) {
        mBannerView.setImageLoader(new BannerGlide());
        mBannerView.setImages(logo);
        mBannerView.start();
    }

    private void showVideoCompany(int tag, List<CourseItemBean> video) {
        if (tag == 0) {
            mAdapter.setNewData(video);
        } else if (tag == 1) {
            mAdapter.addData(video);
        }
    }

    @Override
    public void onFailure(int tag, String code, String info, BaseBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        String acaChe = ConstantTools.getAcaChe(mActivity, "http://api.host.example/api/v1/home-company");
        List<CourseItemBean> videoList = new ArrayList<>();

        if (CheckUtils.isNotEmpty(acaChe)) {
            HomeCompanyBean homeBean = JsonUtils.stringToObject(acaChe, HomeCompanyBean.class);
            List<String> logo = homeBean.getData().getLogo();
            for (CompanyCourseItemBean item : homeBean.getData().getVideo_company()) {
                if (item.getLists() != null) {
                    videoList.add(item.getLists());
                }
            }

            showLogo(logo);
            showVideoCompany(0, videoList);
        }

        nowPage = 1;

        OkHttpUtils.get()
                .url("http://api.host.example/api/v1/home-company")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));

        getWorkData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        OkHttpUtils.get()
                .url("http://api.host.example/api/v1/home-company")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getWorkData();
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(RefWorkingFragment event) {
        // 弹出打卡提示
        new ClockDialog(mActivity, 5).show();
        // 刷新首页
        getWorkData();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (1 == event.getCode()) {
            ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialogActivityEvent(ShowDialogActivityEvent event) {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        if (CheckUtils.isNotEmpty(userInfo) && "1".equals(userInfo.getIs_company_overdue())) {
            if (!rlCoverLayer.isShown()) {
                rlCoverLayer.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlCoverLayer.isShown()) {
                rlCoverLayer.setVisibility(View.GONE);
            }
        }
    }

    public void refData() {
        getWorkData();
    }

    private void showNoticeShot(WorkModel.DataBean.NoticeBean notice) {
        if (CheckUtils.isEmpty(notice) || CheckUtils.isEmpty(notice.getUnread_num())) return;
        if (Integer.parseInt(notice.getUnread_num()) > 0) {
            tvNoticeShot.setText(notice.getUnread_num());
            tvNoticeShot.setVisibility(View.VISIBLE);
        } else {
            tvNoticeShot.setVisibility(View.GONE);
        }
    }

    private void showMienShot(WorkModel.DataBean.MienBean mien) {
        if (CheckUtils.isEmpty(mien) || CheckUtils.isEmpty(mien.getUnread_num())) return;
        if (Integer.parseInt(mien.getUnread_num()) > 0) {
            tvMienShot.setText(mien.getUnread_num());
            tvMienShot.setVisibility(View.VISIBLE);
        } else {
            tvMienShot.setVisibility(View.GONE);
        }
    }

    private void startActivity(WorkModel.DataBean.TaskBean taskBean) {
        Intent it = new Intent();
        it.putExtra("task_id", taskBean.getTask_id());
        it.putExtra("task_type", taskBean.getTask_type());
        it.putExtra("task_desc", taskBean.getTask_desc());
        it.putExtra("taskStatus", "1");
        it.putExtra("type", "1");
        it.setClass(mActivity, NewTaskDetailEmployeeActivity.class);
        mActivity.startActivityForResult(it, 1003);
    }

}
