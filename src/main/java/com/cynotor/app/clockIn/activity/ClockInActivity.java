/*
 * Shows a paged list of clock-in records filtered by a date range and by selected staff, and gates
 * the clock-in button behind runtime location, storage and phone-state permissions. Every refresh,
 * whether started by onCreate, onResume, a date picker or the error view's retry text, posts page
 * 1 with request id 0, while load-more posts the current nowPage with id 1. Both requests go
 * through one MyCallBack that reports to onSuccess or onFailure, where the id chooses between
 * replacing and appending. The page counter, the date strings and the staff list are shared state
 * read by every request. EventBus events change the staff filter or show a dialog, so registering
 * in onCreate is paired with unregistering in onDestroy.
 */
package com.cynotor.app.clockIn.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.adapter.ClockInAdapter;
import com.cynotor.app.clockIn.model.ClockInListBean;
import com.cynotor.app.eventbus.ClockSelectPersonnel;
import com.cynotor.app.eventbus.CloseLocationPage;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.usermanagement.activity.UpdateSelectorActivity;
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    /**
     * Last page the server reported; load-more stops once nowPage goes past it. It starts at 1 so
     * a load-more before any response is still allowed.
     */
    private int maxPage = 1;
    /**
     * Next page to request. onRefresh resets it to 1 and each response with a nonzero maxPage
     * increments it, so after a refresh it already points at page 2.
     */
    private int nowPage = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter over databeanlist; onSuccess replaces or appends its data, and the other callbacks
     * switch it between the loading, no-data and error views.
     */
    private ClockInAdapter ClockInAdapter;
    /**
     * Backing list handed to the adapter when it is built; it starts empty.
     */
    private ArrayList<ClockInListBean.DataBeanX.DataBean> databeanlist = new ArrayList<>();
    /**
     * Date bounds sent with every request and shown in the two labels; the pickers replace them
     * and then refresh.
     */
    private String startime = "";
    private String endtime = "";
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private Context mContext;
    private MyCallBack myCallBack;
    private ArrayList<StaffInfo> data;
    /**
     * User ids sent as the user filter, serialized by getPersonnelNum; each EventBus handler
     * replaces the whole list.
     */
    private ArrayList<String> staffList = new ArrayList<>();
    public static ArrayList<StaffBean> strings = new ArrayList<>();
    /**
     * Cleared after a denied request so the button does nothing until the user is sent to app
     * settings, which sets it back.
     */
    private boolean isNeedCheck = true;
    /**
     * Selected staff in the form UpdateSelectorActivity takes; it is rebuilt together with
     * staffList whenever a selection event arrives.
     */
    private ArrayList<UpdateStaffInfoBean> updateStaffInfoBeenList = new ArrayList<>();
    /**
     * 所需的全部权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        //获取结束时间
        getTime();
    }

    /**
     * With no missing permissions this opens the location page at once; otherwise the system
     * dialog is shown and its answer arrives in onRequestPermissionsResult.
     */
    @OnClick(R.id.btn_ok)
    public void submit() {
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_clock_in;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initTitle and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        initTitle();
        initData();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int id, String errorCode, String errorMsg, BaseBean bean) {
        // The same callback serves request ids 0 and 1, so both the refresh and load-more
        // indicators are stopped, and the inherited error view is shown; its retry text starts a
        // new refresh.
        ClockInAdapter.setEmptyView(errorView);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLocationPage(CloseLocationPage closeList) {
        // Shows a ClockDialog built with this activity and the value 6 when a CloseLocationPage
        // event arrives.
        ClockDialog clockDialog = new ClockDialog(mContext, 6);
        clockDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(ClockSelectPersonnel personnel) {
        // Takes the event's id list as the new filter. Neither selection handler refreshes the
        // list, so the filter takes effect on the next refresh, such as the one onResume starts.
        staffList = new ArrayList<>();
        staffList = personnel.getStaffList();
        getPersonnelNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        // With a non-empty list this rebuilds staffList from the ids and updateStaffInfoBeenList
        // from each entry's org, id, avatar, nickname and phone. A null or empty list keeps the
        // previous selection.
        data = event.getData();
        if (data != null && data.size() > 0) {
            staffList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                staffList.add(data.get(i).getId());
            }
            getPersonnelNum();
            // Cleared before refilling so entries from an earlier selection do not pile up.
            updateStaffInfoBeenList.clear();
            for (int i = 0; i < data.size(); i++) {
                UpdateStaffInfoBean bean = new UpdateStaffInfoBean();
                bean.setOrg_id(data.get(i).getOrg_id());
                bean.setUser_id(data.get(i).getId());
                bean.setAvatar(data.get(i).getAvatar());
                bean.setNickname(data.get(i).getNickname());
                bean.setPhone(data.get(i).getPhone());

                updateStaffInfoBeenList.add(bean);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this activity and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // Registers this activity for both refresh and load-more, starts the first refresh and
        // makes the error view's retry text refresh again.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();
        initAdapter();
        TextView errorRefresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example with maxPage 3: a refresh leaves nowPage at 2, two load-mores fetch pages 2 and
        // 3 and raise it to 4, and the next load-more stops here with a toast and sends nothing.
        if (nowPage > maxPage) {
            this.refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        String personnelNum = getPersonnelNum();
        // Posts the page with a page size of 10, the date range and the staff filter; id 1 makes
        // onSuccess append. Adding 23:59:59 to the end date includes records from the whole end
        // day.
        OkHttpUtils
                .post()
                .url("https://api.clockin.example/api/v1/clocks-lists")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("startime", startime)
                .addParams("endtime", endtime + " 23:59:59")
                .addParams("user", personnelNum)
                .id(1)
                .build()
                .execute(myCallBack);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String personnelNum = getPersonnelNum();
        // Paging restarts at page 1 and the loading view shows while the request runs; id 0 makes
        // onSuccess replace the list rather than append.
        nowPage = 1;
        ClockInAdapter.setEmptyView(loadingView);
        OkHttpUtils
                .post()
                .url("https://api.clockin.example/api/v1/clocks-lists")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", "" + nowPage)
                .addParams("pageSize", "10")
                .addParams("startime", startime)
                .addParams("endtime", endtime + " 23:59:59")
                .addParams("user", personnelNum)
                .id(0)
                .build()
                .execute(myCallBack);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the activity comes back to the foreground, so a staff selection made
        // on another screen is applied on return.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Both indicators stop first. A null response, null data or a maxPage of 0 then clears the
        // list and shows the no-data view.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ClockInListBean listBean = (ClockInListBean) bean;
        if (CheckUtils.isEmpty(listBean) || CheckUtils.isEmpty(listBean.getData()) || listBean.getData().getMaxPage() == 0) {
            ClockInAdapter.setNewData(null);
            ClockInAdapter.setEmptyView(notDataView);
            return;
        }
        ArrayList<ClockInListBean.DataBeanX.DataBean> data = (ArrayList<ClockInListBean.DataBeanX.DataBean>) listBean.getData().getData();

        // maxPage and nowPage are updated before the empty-page check, so an empty page still
        // moves the counter forward.
        maxPage = listBean.getData().getMaxPage();
        nowPage++;
        if (data == null || data.isEmpty()) {
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Id 0 comes from onRefresh and replaces the list; id 1 comes from onLoadmore and appends
        // to it.
        switch (id) {
            case 0:
                //刷新
                ClockInAdapter.setNewData(data);
                break;
            case 1:
                //加载更多
                ClockInAdapter.addData(data);
        }
    }

    private String getPersonnelNum() {
        // The filter is sent in the list's toString form, so ids a and b become [a, b]; with no
        // selection the parameter is an empty string.
        return CheckUtils.isNotEmpty(staffList) ? staffList.toString() : "";
    }

    private void initAdapter() {
        // One callback parses every response into ClockInListBean and reports back to this
        // activity's onSuccess and onFailure.
        myCallBack = new MyCallBack(mContext, this, new ClockInListBean());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        ClockInAdapter = new ClockInAdapter(databeanlist);
        recyclerview.setAdapter(ClockInAdapter);
        ClockInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page for the tapped record's clock id and ignores empty items.
                ClockInListBean.DataBeanX.DataBean item = ClockInAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    ClockInDetailsActivity.start(mContext, item.getClock_id());
                }

            }
        });
    }

    /**
     * Puts the default range into both the labels and the request fields: the end is today's date
     * and the start comes from DateUtils.getFirstDate(6). The top-right text is shown only when
     * CheckPermission.checkWritePermission passes for the CLOCK type, and it opens the staff
     * selector with the current selection.
     */
    private void initTitle() {
        txtTabTitle.setText("工作打卡");
        tvTime.setText(DateUtils.getNewSysTime("yyyy-MM-dd"));
        tvStartTime.setText(DateUtils.getFirstDate(6));
        startime = DateUtils.getFirstDate(6);
        endtime = DateUtils.getNewSysTime("yyyy-MM-dd");
        boolean checkPermission = CheckPermission.checkWritePermission(CheckPermissionType.CLOCK, mContext);
        if (checkPermission) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("查看");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateSelectorActivity.start(mContext, updateStaffInfoBeenList);
                }
            });

        }

    }


    public static void start(Context context) {
        Intent starter = new Intent(context, ClockInActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void checkPermissions(String... permissions) {
        // Requests only the permissions that are still missing; when none are missing it opens
        // NewLocalActivity directly with the argument 0.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[]{}), PERMISSON_REQUESTCODE);
        } else {
            NewLocalActivity.start(mContext, "0");
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is collected if it is not granted or if the system says a rationale
            // should be shown. An array that is fully granted yields an empty list.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // A single refused permission counts as a denial: the settings dialog is shown and
            // further checks are turned off. When all are granted, the location page opens through
            // a plain intent.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                startActivity(new Intent(mContext, NewLocalActivity.class));
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        // Returns false at the first refusal; an empty result array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 关闭当前页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user has to choose between leaving this screen and opening the
        // app's settings.
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        // Opens this app's system details page and turns checks back on, so the next button press
        // evaluates permissions again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        isNeedCheck = true;
    }

    /**
     * 开始时间选择
     */
    @OnClick(R.id.tv_start_time)
    public void getStartTime() {
        startTimeDialog();
    }

    /**
     * 结束时间选择
     */
    public void getTime() {
        // A pick replaces endtime and its label and then refreshes. Unlike the start picker, this
        // one opens on the current date, not on the end date shown.
        TimePickerView build = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endtime = DateUtils.getDateTime(date);
                tvTime.setText(endtime);
                refreshLayout.autoRefresh();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        Calendar instance = Calendar.getInstance();
        build.setDate(instance);
        build.show();

    }

    /**
     * Starts the picker on the date shown by reading fixed positions of yyyy-MM-dd text:
     * characters 0-3 are the year, 5-6 the month and 8-9 the day. The month is reduced by 1
     * because Calendar months start at 0, so 03 becomes index 2. A pick replaces startime and its
     * label and then refreshes.
     */
    public void startTimeDialog() {
        String spText = tvStartTime.getText().toString();
        int year = Integer.parseInt(spText.substring(0, 4));
        int monthOfYear = Integer.parseInt(spText.substring(5, 7));
        int dayOfMonth = Integer.parseInt(spText.substring(8, 10));
        Calendar instance = Calendar.getInstance();
        instance.set(year, monthOfYear - 1, dayOfMonth);
        TimePickerView build = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startime = DateUtils.getDateTime(date);
                tvStartTime.setText(startime);
                refreshLayout.autoRefresh();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色
                .setDate(instance)
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        build.show();
    }
}
