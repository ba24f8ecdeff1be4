/*
 * Publishes an evaluation to chosen staff. After reading evalId, it fetches the evaluation info as
 * request 0 to show the title, user and remaining free count, and that count becomes maxCount.
 * SelectStaffActivity sends its choices back over EventBus, either as individual staff or as a
 * group selection, tagged "taskTypeEvaluation". Either kind replaces the avatars shown in a
 * seven-column grid and the ids to submit. Submitting sends request 1 with those ids; on success
 * it posts ShowClockDialogEvent and CloseActivityEvent and finishes. Both requests report to
 * onSuccess and onFailure, which branch on the request id.
 */
package com.cynotor.app.evaluation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.LearningTaskAdapter;
import com.cynotor.app.evaluation.model.EvaluationClassifyInfoBean;
import com.cynotor.app.evaluation.model.EvaluationClassifyInfoModel;
import com.cynotor.app.eventbus.CloseActivityEvent;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.eventbus.ShowClockDialogEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.activity.SelectStaffActivity;
import com.cynotor.app.work.model.SelectorStaffModel;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationCreateActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context mContext;
    private MyLoadProgressDialog mDialog;
    private String evalId;
    private LearningTaskAdapter mAdapter;
    /**
     * Holds the last individual selection; it is handed to SelectStaffActivity.start with
     * groupIdList whenever the add link is tapped.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    /**
     * Holds the group ids from the last group selection; it is cleared when an individual
     * selection arrives.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    /**
     * Backing list for the avatar grid; the adapter receives this same list.
     */
    private ArrayList<SelectorStaffModel> mList = new ArrayList<>();
    /**
     * Holds the staff ids that submitData sends as user_ids.
     */
    private ArrayList<String> staffList = new ArrayList<>();
    /**
     * Stays 0 until the info response arrives, so before that any non-empty selection fails the
     * limit check at submit.
     */
    private int maxCount = 0;

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        txtTabTitle.setText("发布测评");
        initRecyclerView();
        evalId = getIntent().getStringExtra("evalId");
        if (CheckUtils.isNull(evalId)) {
            finish();
            return;
        }

        requestData(evalId);
    }

    private void initRecyclerView() {
        // Seven avatars per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        mAdapter = new LearningTaskAdapter(R.layout.item_staff_avatar, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The dialog shows until onSuccess or onFailure dismisses it. id(0) routes the response to
     * case 0, and the EvaluationClassifyInfoBean instance tells MyCallBack which bean to fill.
     */
    private void requestData(String evalId) {
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("http://api.eduapp.example/api/v1/evaluation-schedule-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("eval_id", evalId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new EvaluationClassifyInfoBean()));
    }

    @SuppressLint("SetTextI18n")
    private void setViewData(EvaluationClassifyInfoModel model) {
        CynoTorUtils.showText(tvTitle, model.getEval_title());
        CynoTorUtils.showText(tvName, model.getUser_name());
        CynoTorUtils.showText(tvTimes, model.getEval_title());
        // The label shows a red asterisk and the count in green; for a count of "5" it reads
        // *测评免费数量剩余：5次.
        tvTimes.setText(Html.fromHtml("<font color='#f84e3d'>*</font>测评免费数量剩余：<font color='#6fc056'>" + model.getCount() + "次</font>"));
        // A null or non-numeric count makes parseInt throw NumberFormatException here.
        maxCount = Integer.parseInt(model.getCount());
    }

    public static void start(Context context, String evalId) {
        Intent intent = new Intent(context, EvaluationCreateActivity.class);
        intent.putExtra("evalId", evalId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 提交数据
     */
    private void submitData() {
        if (mDialog != null) {
            mDialog.show();
        }

        // The selected ids become the single user_ids parameter.
        String userIds = CynoTorUtils.listToString(staffList);

        OkHttpUtils
                .post()
                .url("http://api.eduapp.example/api/v1/evaluation-task-create")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("eval_id", evalId)
                .addParams("user_ids", userIds)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent dataEvent) {
        // Empty events or events without a task type are ignored.
        if (CheckUtils.isEmpty(dataEvent) || CheckUtils.isEmpty(dataEvent.getData()) || CheckUtils.isEmpty(dataEvent.getTaskType())) {
            return;
        }
        // Only selections made for this screen's task type are used; other selector results on the
        // bus pass by.
        if (!"taskTypeEvaluation".equals(dataEvent.getTaskType())) {
            return;
        }
        // A group selection replaces any earlier one, and the individual list is cleared so the
        // selector does not also preselect those people.
        mList.clear();
        staffList.clear();
        staffInfoList.clear();
        // groupIdList now refers to the event's own list.
        groupIdList = dataEvent.getGroupIds();
        for (StaffModel model : dataEvent.getData()) {
            mList.add(new SelectorStaffModel(model.getId(), model.getAvatar(), model.getNickname()));
            staffList.add(model.getId());
        }
        mAdapter.setNewData(mList);
        // After any selection, the add link's label changes to 修改.
        tvAdd.setText("修改");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent dataEvent) {
        if (CheckUtils.isEmpty(dataEvent) || CheckUtils.isEmpty(dataEvent.getData()) || CheckUtils.isEmpty(dataEvent.getTaskType())) {
            return;
        }
        if (!"taskTypeEvaluation".equals(dataEvent.getTaskType())) {
            return;
        }
        // An individual selection replaces everything and drops the group ids, so only one kind of
        // selection is held at a time.
        mList.clear();
        staffList.clear();
        groupIdList.clear();
        staffInfoList = dataEvent.getData();
        for (StaffInfo info : staffInfoList) {
            mList.add(new SelectorStaffModel(info.getId(), info.getAvatar(), info.getNickname()));
            staffList.add(info.getId());
        }
        mAdapter.setNewData(mList);
        tvAdd.setText("修改");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    @OnClick({R.id.tv_add, R.id.btn_check})
    void onViewClick(View view) {
        switch (view.getId()) {
            // Opens the selector with the current selection so it can be edited.
            case R.id.tv_add:
                SelectStaffActivity.start(mContext, "taskTypeEvaluation", staffInfoList, groupIdList);
                break;
            case R.id.btn_check:
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择测评员工");
                    return;
                }
                // For example, with maxCount 3 and four staff chosen, a toast is shown and no
                // request is sent.
                if (staffList.size() > maxCount) {
                    UIUtils.showToast("已选择测评员工超过测评免费数量");
                    return;
                }
                submitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The dialog is dismissed first, whichever request finished.
     */
    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        if (mDialog != null && mDialog.isShow()) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0:
                EvaluationClassifyInfoBean infoBean = (EvaluationClassifyInfoBean) bean;
                // If the info is missing, the screen closes rather than allowing a submit without
                // a limit or a title.
                if (CheckUtils.isEmpty(infoBean) || CheckUtils.isEmpty(infoBean.getData())) {
                    finish();
                    return;
                }
                setViewData(infoBean.getData());
                break;
            case 1:
                // CloseActivityEvent also finishes EvaluationClassifyDetailActivity, which
                // subscribes to it, so both screens close after a successful publish.
                EventBus.getDefault().post(new ShowClockDialogEvent());
                EventBus.getDefault().post(new CloseActivityEvent());
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int id, String errorCode, String error, BaseBean baseBean) {
        if (mDialog != null && mDialog.isShow()) {
            mDialog.dismiss();
        }
        // Concatenating with "" makes a null error appear as the text "null" instead of throwing.
        UIUtils.showToast("" + error);
    }
}
