/*
 * Builds the home tab: a pull-to-refresh list of company courses under a header view that holds a
 * banner, a clock-in card, a task card carousel, shortcut buttons and unread badges. Each request
 * goes through OkHttpUtils with a MyCallBack that reports back to onSuccess or onFailure with the
 * numeric id set on the request, and those two methods switch on that id to decide which part of
 * the screen to fill. On refresh, cached JSON from earlier responses is drawn first and then
 * replaced when the network answers. The header widgets are looked up in initHeadView, and
 * responses write into them, so loadData builds the adapter and header before it sends its own
 * requests. nowPage carries paging state between refresh and load-more, and EventBus events plus
 * tab visibility trigger further refreshes of the clock and task sections.
 */
package com.cynotor.app.home.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyNewCourseAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.clockIn.activity.NewLocalActivity;
import com.cynotor.app.controller.activity.CompanyCourseVideoListActivity;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.CorporateAnnouncementsActivity;
import com.cynotor.app.controller.activity.CorporateVideoListActivity;
import com.cynotor.app.controller.activity.EnterpriseFeaturesListActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.RefWorkingFragment;
import com.cynotor.app.eventbus.ShowClockDialog;
import com.cynotor.app.eventbus.ShowDialogActivityEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.home.adapter.CardPagerAdapter;
import com.cynotor.app.home.adapter.ShadowTransformer;
import com.cynotor.app.home.model.ClockInBean;
import com.cynotor.app.home.model.ClockInModel;
import com.cynotor.app.home.model.CompanyCustomeBean;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.model.VersionListModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.HomeCompanyBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyDialog;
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

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own refresh, load-more, network, click, banner and permission callback, so each of
 * those paths ends up in a method of this class rather than in separate listener objects.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack, View.OnClickListener, BGABanner.Adapter<ImageView, String>, EasyPermissions.PermissionCallbacks {


    /**
     * The three bound views come from the fragment layout; every other view field is looked up in
     * the inflated list header instead.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Overlay shown over the page while the user's company is flagged as overdue; see
     * showDialogActivityEvent.
     */
    @BindView(R.id.rl_cover_layer)
    LinearLayout rlCoverLayer;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvPosition;
    private TextView tvClockTime;
    private TextView tvCompanyName;
    private TextView tvWorkDate;
    private TextView tvTaskNum;
    private TextView tvClockText;
    private TextView tvClock;
    /**
     * Badge views for the features and notice shortcuts; showMienShot and showNoticeShot fill them
     * from the work response, and onClick hides them when the matching shortcut is opened.
     */
    private TextView tvMienShot;
    private TextView tvNoticeShot;
    private LinearLayout llTask;


    private BGABanner mBanner;
    private CompanyNewCourseAdapter mAdapter;
    private ViewPager mViewPager;

    /**
     * Location, storage and phone-state permissions that must all be granted before the clock
     * button opens the clock screen.
     */
    private String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds the welcome dialog so the close icon's listener can dismiss it; it is replaced each
     * time showDialog runs.
     */
    private MyUpdateDialog myUpdateDialog;
    /**
     * Next page to ask for. onRefresh resets it to 1, and each successful feed response with
     * courses adds one, so refresh asks for page 1, leaves it at 2, and the first load-more then
     * asks for page 2.
     */
    private int nowPage = 1;
    /**
     * Last clock state from the clock-info response; setClockModuleData reads it to pick the date
     * label and button text.
     */
    private String clockStatus;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The listeners must be attached before autoRefresh so that the automatic refresh reaches
     * onRefresh. The adapter and header are then created before the version, user-info and company
     * requests go out, because their responses write into header views.
     */
    @Override
    public void loadData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mRefreshLayout.autoRefresh();
        initAdapter();
        initHeadView();
        getVersion();
        getInfoData();
        getCompanyCustome();
    }

    /**
     * Sets up the course list with an empty adapter, which the feed responses later fill through
     * showVideoCompany.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CompanyNewCourseAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item with no URL opens the course player by id, and is ignored when the id is
                // also null; an item with a URL opens the video player with the whole item.
                CourseItemBean itemBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(itemBean)) {
                    if (CheckUtils.isEmpty(itemBean.getUrl())) {
                        if (itemBean.getId() != null) {
                            CoursePlayActivity.start(mActivity, itemBean.getId());
                        }
                    } else {
                        NewPlayVideoActivity.start(mActivity, itemBean);
                    }
                }
            }
        });
    }

    /**
     * Inflating against the RecyclerView's parent gives the header correct layout params, while
     * attachToRoot false leaves the actual attaching to addHeaderView.
     */
    private void initHeadView() {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_home, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
        mBanner = headView.findViewById(R.id.banner);
        headView.findViewById(R.id.tv_video).setOnClickListener(this);
        headView.findViewById(R.id.tv_mien).setOnClickListener(this);
        headView.findViewById(R.id.tv_notice).setOnClickListener(this);
        headView.findViewById(R.id.tv_company_course).setOnClickListener(this);
        tvNoticeShot = headView.findViewById(R.id.tv_notice_shot);
        tvMienShot = headView.findViewById(R.id.tv_mien_shot);
        llTask = headView.findViewById(R.id.ll_task);
        headView.findViewById(R.id.tv_clock_in_more).setOnClickListener(this);
        headView.findViewById(R.id.tv_task_more).setOnClickListener(this);
        mViewPager = headView.findViewById(R.id.vp_head);
        initClockModule(headView);
    }

    /**
     * Looks up the clock card's views once so later responses can set them; only the clock button
     * gets a click listener here.
     */
    private void initClockModule(View headView) {
        ivAvatar = headView.findViewById(R.id.iv_avatar);
        tvName = headView.findViewById(R.id.tv_name);
        tvPosition = headView.findViewById(R.id.tv_position);
        tvClockTime = headView.findViewById(R.id.tv_clock_time);
        tvCompanyName = headView.findViewById(R.id.tv_company_name);
        tvWorkDate = headView.findViewById(R.id.tv_work_date);
        tvTaskNum = headView.findViewById(R.id.tv_task_num);
        tvClock = headView.findViewById(R.id.tv_clock);
        tvClockText = headView.findViewById(R.id.tv_clock_text);
        tvClock.setOnClickListener(this);

    }


    /**
     * Asks for every permission in perms with request code 0 when any is missing; the answer comes
     * back through onRequestPermissionsResult.
     */
    private void initPermission() {
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.string_home_certification), 0, perms);
        }
    }

    /**
     * True only when every permission in perms is granted.
     */
    private boolean isHasPermissions() {
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills the screen from cache first and then from the network. The cached feed JSON rebuilds
     * the course list and banner, and the cached company settings JSON then overwrites that
     * banner. After that, the company settings are fetched again, paging restarts at 1, the first
     * feed page is requested as id 0, and the clock and task sections are reloaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        /**********加载缓存**********/
        String caChe = ConstantTools.getAcaChe(mActivity, "http://api.service.example/api/v1/home-company");
        // The cached feed passes every course entry's list, including null ones, and always
        // replaces the adapter content through request id 0.
        List<CourseItemBean> companyCourseList = new ArrayList();
        if (CheckUtils.isNotEmpty(caChe)) {
            HomeCompanyBean data = JsonUtils.stringToObject(caChe, HomeCompanyBean.class);
            if (CheckUtils.isNotEmpty(data)) {
                if (CheckUtils.isNotEmpty(data.getData())) {
                    for (CompanyCourseItemBean coursebean : data.getData().getVideo_company()) {
                        companyCourseList.add(coursebean.getLists());
                    }
                    showLogo(data.getData().getLogo());
                    showVideoCompany(0, companyCourseList);
                }
            }
        }
        /**********加载缓存**********/
        String caChe2 = ConstantTools.getAcaChe(mActivity, "http://api.service.example/api/v1/company-custome");
        if (CheckUtils.isNotEmpty(caChe2)) {
            CompanyCustomeBean data = JsonUtils.stringToObject(caChe2, CompanyCustomeBean.class);
            if (CheckUtils.isNotEmpty(data)) {
                if (CheckUtils.isNotEmpty(data.getData())) {
                    showLogo(data.getData().getBanner_data());
                }
            }
        }

        // The company settings are fetched on every refresh as well as in loadData, so the banner
        // and company name follow server changes.
        getCompanyCustome();
        /**********加载更新网络数据**********/
        nowPage = 1;

        // Request id 0 makes onSuccess replace the list instead of appending to it.
        OkHttpUtils.get()
                .url("http://api.service.example/api/v1/home-company")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));

        refData();
    }


    /**
     * Fetches company display settings as request id 7: banner images, company name, font color
     * and whether a custom banner is shown.
     */
    public void getCompanyCustome() {
        OkHttpUtils.get()
                .url("http://api.service.example/api/v1/company-custome")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(7)
                .build()
                .execute(new MyCallBack(mActivity, this, new CompanyCustomeBean()));
    }


    /**
     * Requests page nowPage as id 1 so that onSuccess appends. nowPage only moves forward on a
     * non-empty response, so after a failed or empty load-more the next attempt asks for the same
     * page again.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        OkHttpUtils.get()
                .url("http://api.service.example/api/v1/home-company")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));

    }

    /**
     * Loads the current user as id 5; onSuccess uses it only to decide whether to show the welcome
     * dialog.
     */
    public void getInfoData() {
        OkHttpUtils.get()
                .url("http://api.service.example/api/v1/me")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(5)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResUserInfo()));
    }


    /**
     * Banner adapter callback: each model string is an image address, which the Glide helper loads
     * into the banner's item view.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        GlideLoader.loadUrlFixImage(itemView.getContext(), model, itemView);
    }

    /**
     * Routes header taps to their screens. The clock button first checks permissions, and the task
     * link first checks face authentication, and either check can stop the navigation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video://对公视频
                CorporateVideoListActivity.start(mActivity);
                break;
            case R.id.tv_company_course:
                CompanyCourseVideoListActivity.start(mActivity);
                break;
            case R.id.tv_mien:
                // Hides the badge locally before opening the list; it comes back only if a later
                // work response reports unread items again.
                if (tvMienShot != null && tvMienShot.isShown()) {
                    tvMienShot.setVisibility(View.GONE);
                }
                EnterpriseFeaturesListActivity.start(mActivity);
                break;
            case R.id.tv_notice:
                if (tvNoticeShot != null && tvNoticeShot.isShown()) {
                    tvNoticeShot.setVisibility(View.GONE);
                }
                CorporateAnnouncementsActivity.start(mActivity);
                break;
            case R.id.tv_clock://开始/结束打卡
                // With permissions missing, the request is started and the tap ends here;
                // onPermissionsGranted opens the clock screen once everything is granted.
                if (!isHasPermissions()) {
                    initPermission();
                    return;
                }
                NewLocalActivity.start(mActivity, "1");
                break;
            case R.id.tv_clock_in_more:
                ClockInActivity.start(mActivity);
                break;
            case R.id.tv_task_more:
                // When the face-auth check returns true, the certification prompt is shown
                // instead; both of its buttons still lead on, either to certification or to the
                // task list.
                if (CynoTorUtils.checkUserFaceAuthStatus(mActivity)) {
                    showFaceDialog();
                    return;
                }
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the welcome dialog, then tells the server to set is_new_enter to 0 so that later
     * user-info responses do not trigger it again.
     */
    private void showDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.entrance_dialog, null);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myUpdateDialog != null) {
                    myUpdateDialog.dismiss();
                }
            }
        });

        // Width and height are passed as 0; the dialog is sized by the layout and style and
        // centered by MyUpdateDialog.
        myUpdateDialog = new MyUpdateDialog(mActivity, 0, 0, inflate, R.style.DialogTheme);
        myUpdateDialog.setCancelable(true);
        myUpdateDialog.show();
        upDateInfoData();
    }


    /**
     * Only the feed requests need handling on failure: the refresh or load-more indicator must be
     * stopped or it keeps spinning. Failures for every other id are ignored here. The null checks
     * cover a response that arrives after the bound views are gone.
     */
    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
        switch (id) {
            case 0:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                break;
            case 1:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                break;
            default:
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        switch (id) {
            case 0:
                try {
                    // Wrapped so that a response arriving after the views are released does not
                    // stop the list from being updated.
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {
                }
                HomeCompanyBean resCourse = (HomeCompanyBean) bean;
                List<CourseItemBean> companyCourseList = new ArrayList();
                // Empty responses return after the indicator is stopped, leaving the list as it
                // was, for example still showing the cached courses.
                if (CheckUtils.isEmpty(resCourse)) {
                    return;
                }
                if (CheckUtils.isEmpty(resCourse.getData())) {
                    return;
                }

                // Only a non-empty course list moves the page forward and overwrites the cache, so
                // an empty first page keeps the previous list and its cached JSON.
                if (CheckUtils.isNotEmpty(resCourse.getData().getVideo_company())) {
                    for (CompanyCourseItemBean coursebean : resCourse.getData().getVideo_company()) {
                        if (coursebean.getLists() != null) {
                            companyCourseList.add(coursebean.getLists());
                        }
                    }
                    nowPage++;
                    showVideoCompany(id, companyCourseList);

                    /**********写入缓存data**********/
                    ConstantTools.putAcaChe(mActivity, json, "http://api.service.example/api/v1/home-company");
                }


                break;
            case 1:
                try {
                    mRefreshLayout.finishLoadmore();
                } catch (Exception e) {
                }
                HomeCompanyBean resCourse1 = (HomeCompanyBean) bean;
                List<CourseItemBean> itemBeanList = new ArrayList<>();
                if (CheckUtils.isEmpty(resCourse1)) {
                    return;
                }
                if (CheckUtils.isEmpty(resCourse1.getData())) {
                    return;
                }
                // An empty page returns before nowPage changes, so a further load-more asks for
                // the same page.
                if (CheckUtils.isEmpty(resCourse1.getData().getVideo_company())) {
                    return;
                }
                for (CompanyCourseItemBean coursebean : resCourse1.getData().getVideo_company()) {
                    if (coursebean.getLists() != null) {
                        itemBeanList.add(coursebean.getLists());
                    }
                }
                nowPage++;

                showVideoCompany(id, itemBeanList);
                break;
            case 2:
                // Clock info fills the clock card; any exception from the bean data is swallowed
                // so the rest of the header still works.
                ClockInBean clockInBean = (ClockInBean) bean;
                if (CheckUtils.isEmpty(clockInBean)) {
                    return;
                }
                if (CheckUtils.isEmpty(clockInBean.getData())) {
                    return;
                }
                try {
                    setClockModuleData(clockInBean.getData());
                } catch (Exception e) {
                }
                break;
            case 3:
                // The task strip is hidden when the work response, its data or its task list is
                // empty. The notice and features badges are still updated when only the task list
                // is empty.
                WorkModel model = (WorkModel) bean;
                if (CheckUtils.isEmpty(model)) {
                    llTask.setVisibility(View.GONE);
                    return;
                }
                if (CheckUtils.isEmpty(model.getData())) {
                    llTask.setVisibility(View.GONE);
                    return;
                }
                if (CheckUtils.isEmpty(model.getData().getTask())) {
                    llTask.setVisibility(View.GONE);
                    showNoticeShot(model.getData().getNotice());
                    showMienShot(model.getData().getMien());
                    return;
                }
                llTask.setVisibility(View.VISIBLE);
                setTaskModuleData(model.getData().getTask());
                showNoticeShot(model.getData().getNotice());
                showMienShot(model.getData().getMien());
                break;
            case 4:
                // Version check: nothing happens when the server reports 0 pages or when the first
                // entry's version code is empty. The update dialog is shown only when that entry
                // has is_force "1" and compareVersion returns -1 for the installed version name
                // against the listed code. Only entry 0 of the list is looked at.
                VersionListModel versionListModel = (VersionListModel) bean;
                if (CheckUtils.isEmpty(versionListModel)) {
                    return;
                }
                if (CheckUtils.isEmpty(versionListModel.getData())) {
                    return;
                }
                if (Integer.parseInt(versionListModel.getData().getMaxPage()) == 0) {
                    return;
                }
                ArrayList<VersionListModel.DataBeanX.DataBean> data = (ArrayList<VersionListModel.DataBeanX.DataBean>) versionListModel.getData().getData();
                if (data.get(0).getVersion_code() == null || "".equals(data.get(0).getVersion_code())) {
                    return;
                }
                if ("1".equals(data.get(0).getIs_force()) && AppUpdateUtils.compareVersion(AppUpdateUtils.getVersionName(mActivity), data.get(0).getVersion_code()) == -1) {
                    ArrayList<VersionListModel.DataBeanX.DataBean> data1 = (ArrayList<VersionListModel.DataBeanX.DataBean>) versionListModel.getData().getData();
                    if (data.get(0).getVersion_code() == null || "".equals(data.get(0).getVersion_code())) {
                        return;
                    }
                    showUpDateDialog(data1);
                    return;
                } else {
                    return;
                }

            case 5:
                // A user whose is_new_enter is "1" gets the welcome dialog, which in turn resets
                // the flag on the server.
                ResUserInfo resUserInfo = (ResUserInfo) bean;
                if (CheckUtils.isEmpty(resUserInfo)) {
                    return;
                }
                if (CheckUtils.isEmpty(resUserInfo.getData())) {
                    return;
                }
                if ("1".equals(resUserInfo.getData().getIs_new_enter())) {
                    showDialog();
                }
                break;
            case 7:
                // Company settings replace the banner images and are cached for the next refresh.
                // When is_custom_banner is "1", the company name is shown, at 30sp when its
                // trimmed length is over 8 characters (say, 10 characters) and at 40sp otherwise;
                // for any other value the name is hidden.
                CompanyCustomeBean company = (CompanyCustomeBean) bean;
                if (CheckUtils.isNotEmpty(company)) {
                    if (CheckUtils.isNotEmpty(company.getData())) {
                        //轮播
                        showLogo(company.getData().getBanner_data());
                        /**********写入缓存data**********/
                        ConstantTools.putAcaChe(mActivity, json, "http://api.service.example/api/v1/company-custome");
                        if ("1".equals(company.getData().getIs_custom_banner())) {
                            tvCompanyName.setVisibility(View.VISIBLE);
                            if (company.getData().getCompany_name().trim().length() > 8) {
                                tvCompanyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                            } else {
                                tvCompanyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                            }
                            tvCompanyName.setText("" + company.getData().getCompany_name());
                            // The color parse and font load share one try, so an unparsable color
                            // string also leaves the asset font unapplied, while the name text has
                            // already been set.
                            try {
                                tvCompanyName.setTextColor(Color.parseColor(company.getData().getLogo_font_color()));
                                Typeface fromAsset = Typeface.createFromAsset(mActivity.getAssets(), "fonts/heiti.otf");
                                tvCompanyName.setTypeface(fromAsset);
                            } catch (Exception e) {

                            }
                        } else {
                            tvCompanyName.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks for the first page of Android version entries as id 4; only the first entry returned is
     * checked in onSuccess.
     */
    private void getVersion() {
        OkHttpUtils.post()
                .url("http://api.service.example/api/v1/versions-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("app_type", "android")
                .id(4)
                .build()
                .execute(new MyCallBack(mActivity, this, new VersionListModel()));
    }

    /**
     * An empty or null list leaves the current banner as it is. Auto-play is on only with more
     * than one image, so a single logo stays still.
     */
    private void showLogo(List<String> logos) {
        if (CheckUtils.isEmpty(logos)) {
            return;
        }
        mBanner.setAutoPlayAble(logos.size() > 1);
        mBanner.setAdapter(this);
        mBanner.setData(logos, null);
    }

    /**
     * Request id 0 (refresh and cache) replaces the adapter data and id 1 (load-more) appends; any
     * other id changes nothing.
     */
    private void showVideoCompany(int requestId, List<CourseItemBean> companyCourseList) {
        if (requestId == 0) {
            mAdapter.setNewData(companyCourseList);
        } else if (requestId == 1) {
            mAdapter.addData(companyCourseList);
        }
    }

    /**
     * The badge shows the unread count when the parsed number is above 0 and is hidden at 0 or
     * below. An empty bean or count leaves the badge as it was.
     */
    private void showNoticeShot(WorkModel.DataBean.NoticeBean data) {
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        if (CheckUtils.isEmpty(data.getUnread_num())) {
            return;
        }
        if (Integer.parseInt(data.getUnread_num()) > 0) {
            tvNoticeShot.setText(data.getUnread_num());
            tvNoticeShot.setVisibility(View.VISIBLE);
        } else {
            tvNoticeShot.setVisibility(View.GONE);
        }

    }

    /**
     * Same rule as showNoticeShot, applied to the features badge.
     */
    private void showMienShot(WorkModel.DataBean.MienBean data) {
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        if (CheckUtils.isEmpty(data.getUnread_num())) {
            return;
        }
        if (Integer.parseInt(data.getUnread_num()) > 0) {
            tvMienShot.setText(data.getUnread_num());
            tvMienShot.setVisibility(View.VISIBLE);
        } else {
            tvMienShot.setVisibility(View.GONE);
        }
    }

    /**
     * EasyPermissions can report a partial grant, so every permission is checked again before the
     * clock screen is opened, here with a plain Intent rather than the start helper used in
     * onClick.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (isHasPermissions()) {
            startActivity(new Intent(mActivity, NewLocalActivity.class));
        }
    }

    /**
     * Any denial shows the dialog that points the user to the app's system settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showMissingPermissionDialog();
    }


    /**
     * Passes the system result on to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HomeFragment.this);
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 取消, 关闭对话框
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user has to choose between closing the dialog and opening
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme makes the details screen open for this app rather than a general
        // settings page.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        startActivity(intent);
    }


    /**
     * Sends field is_new_enter with value 0 as request id 6, which onSuccess does not handle.
     */
    public void upDateInfoData() {
        OkHttpUtils.post()
                .url("http://api.service.example/api/v1/user-assign-edit")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("field", "is_new_enter")
                .addParams("value", "0")
                .id(6)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Event code 1 re-applies the status bar setup with light icons and keyboard handling off;
     * other codes are left to the base class.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        if (1 == event.getCode()) {
            ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * Clock info is requested only when the token is not an empty string; request errors thrown
     * while building are swallowed.
     */
    private void getClockModule() {
        if ("".equals(BaseApplication.token)) {
            return;
        }
        try {
            OkHttpUtils.post()
                    .url("http://api.service.example/api/v1/clock-user-info")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .id(2)
                    .build()
                    .execute(new MyCallBack(mActivity, this, new ClockInBean()));
        } catch (Exception e) {

        }
    }


    /**
     * Loads tasks and the unread counts for notices and features as id 3, skipped under the same
     * token rule as getClockModule.
     */
    private void getTaskModule() {
        if ("".equals(BaseApplication.token)) {
            return;
        }
        try {
            OkHttpUtils.get()
                    .url("http://api.service.example/api/v1/home-work")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("course_id", "")
                    .id(3)
                    .build()
                    .execute(new MyCallBack(mActivity, this, new WorkModel()));

        } catch (Exception e) {

        }
    }


    /**
     * Fills the clock card and picks the label by state: work_un shows the start time with the
     * clock-in text, work_up and work_down show the end time with their own button texts, and any
     * other value is treated like work_un. A null status throws inside the try, which leaves the
     * fields set before it filled and the date and button unchanged.
     */
    private void setClockModuleData(ClockInModel data) {
        try {
            GlideLoader.loadAvatarImageUrl(ivAvatar, data.getAvatar());
            CynoTorUtils.showText(tvName, data.getNickname());
            CynoTorUtils.showText(tvPosition, data.getPosition() + "");
            CynoTorUtils.showText(tvClockTime, data.getCurrent_time());
            CynoTorUtils.showText(tvClockText, data.getClock_text());
            clockStatus = data.getClock_status();
            if (clockStatus.equals("work_un")) {
                CynoTorUtils.showText(tvWorkDate, "上班时间 " + data.getUp_work_date());
                CynoTorUtils.showText(tvClock, "上班打卡");
            } else if (clockStatus.equals("work_up")) {
                CynoTorUtils.showText(tvWorkDate, "下班时间 " + data.getDown_work_date());
                CynoTorUtils.showText(tvClock, "下班打卡");

            } else if (clockStatus.equals("work_down")) {
                CynoTorUtils.showText(tvWorkDate, "下班时间 " + data.getDown_work_date());
                CynoTorUtils.showText(tvClock, "打卡");

            } else {
                CynoTorUtils.showText(tvWorkDate, "上班时间 " + data.getUp_work_date());
                CynoTorUtils.showText(tvClock, "上班打卡");

            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds a new card adapter from all tasks on every work response and binds it to the header
     * pager. The count is then shown in brackets, for example "(3)" for three tasks.
     */
    private void setTaskModuleData(List<WorkModel.DataBean.TaskBean> task) {
        final CardPagerAdapter cardAdapter = new CardPagerAdapter();
        for (WorkModel.DataBean.TaskBean bean : task) {
            cardAdapter.addCardItem(bean);
        }
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, cardAdapter);
        mViewPager.setAdapter(cardAdapter);
        // Keeps three pages on each side of the current card alive, so neighboring cards stay
        // drawn while the shadow transformer animates them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, mCardShadowTransformer);
        cardAdapter.setOnItemClickListener(new CardPagerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped card with no data is ignored; otherwise the face-auth check decides
                // between the certification prompt and opening the task detail straight away.
                WorkModel.DataBean.TaskBean itemData = cardAdapter.getCardItemData(position);
                if (CheckUtils.isEmpty(itemData)) {
                    return;
                }
                if (CynoTorUtils.checkUserFaceAuthStatus(mActivity)) {
                    showFaceDialog(itemData);
                    return;
                }
                NewTaskDetailEmployeeActivity.start(mActivity, itemData.getTask_id(), itemData.getTask_type(),itemData.getTask_desc(), "1", "1");
            }
        });
        CynoTorUtils.showText(tvTaskNum, "(" + cardAdapter.getCount() + ")");
    }

    /**
     * Certification prompt for a single task: confirm opens certification, and cancel still opens
     * that task's detail with the same arguments the card click uses.
     */
    private void showFaceDialog(WorkModel.DataBean.TaskBean data) {
        MyDialog myDialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        myDialog.positive.setText("确定");
        myDialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        myDialog.negative.setText("取消");

        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                PeopleCertificationActivity.start(mActivity);
            }
        });

        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                NewTaskDetailEmployeeActivity.start(mActivity, data.getTask_id(), data.getTask_type(), data.getTask_desc(),"1", "1");
            }
        });
        myDialog.show();

    }


    /**
     * Certification prompt used by the task list link: confirm opens certification, and cancel
     * still opens the task list.
     */
    private void showFaceDialog() {
        MyDialog myDialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        myDialog.positive.setText("确定");
        myDialog.negative.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
        myDialog.negative.setText("取消");

        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                PeopleCertificationActivity.start(mActivity);
            }
        });

        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
            }
        });
        myDialog.show();

    }


    /**
     * Shows the cover layer when the stored user exists and is_company_overdue is "1", and hides
     * it in every other case, including a missing user. The isShown checks avoid setting a
     * visibility the layer already has.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialogActivityEvent(ShowDialogActivityEvent mEvent) {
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

    /**
     * On this event a clock dialog of type 5 is shown and the clock and task sections are
     * reloaded, so the card reflects the new clock state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(RefWorkingFragment refWorkingFragment) {
        ClockDialog clockDialog = new ClockDialog(mActivity, 5);
        clockDialog.show();
        refData();
    }

    /**
     * Only shows a clock dialog of type 6; no data is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showClockDialog(ShowClockDialog showClockDialog) {
        ClockDialog clockDialog = new ClockDialog(mActivity, 6);
        clockDialog.show();
    }

    /**
     * The title and body come from the first version entry's code and point text. The close icon
     * and the OK button both just cancel the dialog.
     */
    private void showUpDateDialog(final ArrayList<VersionListModel.DataBeanX.DataBean> data) {
        View inflate = getLayoutInflater().inflate(R.layout.lib_new_update_app_dialog, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText("当前最新版本" + data.get(0).getVersion_code());
        TextView tvUpdateInfo = inflate.findViewById(R.id.tv_update_info);
        tvUpdateInfo.setText(data.get(0).getPoint());
        final MyUpdateDialog updateDialog = new MyUpdateDialog(mActivity, 0, 0, inflate, R.style.DialogTheme);

        final ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.cancel();
            }
        });
        Button btn_ok = inflate.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.cancel();
            }
        });
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    /**
     * Reloads the clock card and the task strip together; both requests are sent without waiting
     * for each other, and any exception is swallowed.
     */
    public void refData() {
        try {
            getClockModule();
            getTaskModule();
        } catch (Exception e) {

        }
    }

    /**
     * Reloads the clock and task sections each time the tab becomes visible, so returning to the
     * tab shows current clock state and tasks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refData();
        }
    }

    /**
     * Dialog that takes its content view and theme from the caller and centers its window; the
     * width and height arguments are not read.
     */
    public class MyUpdateDialog extends Dialog {
        public MyUpdateDialog(@NonNull Context context, int width, int height, View layout, int style) {
            super(context, style);
            setContentView(layout);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
