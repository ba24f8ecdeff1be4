/*
 * Shows a manager how one evaluation task is going: the task's title, release time and
 * description, the staff who have and have not completed it, and a button that pushes a reminder.
 * The task id arrives as the "evalTaskId" extra through start(). onCreate binds views, then
 * initData builds both lists and fires three POST requests tagged with ids 0, 1 and 2. Every
 * response comes back to onSuccess or onFailure, which switch on that id, so the ids in the
 * request builders must stay matched to the switch cases; the remind request uses id 3.
 */
package com.cynotor.app.evaluation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.evaluation.adapter.EvaluationTaskFinishedAdapter;
import com.cynotor.app.evaluation.adapter.EvaluationTaskUnFinishedAdapter;
import com.cynotor.app.evaluation.model.IssueDetailBean;
import com.cynotor.app.evaluation.model.IssueDetailModel;
import com.cynotor.app.evaluation.model.IssueDetailStaffBean;
import com.cynotor.app.evaluation.model.IssueDetailStaffModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 测评任务 员工完成情况（管理者）
 */
public class EvaluationDetailActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * Set to this activity at the start of initData, before the lists and the dialog are built,
     * because both use it as their context.
     */
    private Context mContext;
    private MyLoadProgressDialog mDialog;

    private EvaluationTaskUnFinishedAdapter mUnFinishedAdapter;
    private EvaluationTaskFinishedAdapter mFinishedAdapter;
    @BindView(R.id.tv_unfinished_num)
    TextView tvUnfinishedNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_unfinished)
    RecyclerView rvUnfinished;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.rv_finished)
    RecyclerView rvFinished;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_finished_num)
    TextView tvFinishedNum;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;

    /**
     * Replaced by the intent extra in initData; when CheckUtils.isNull reports it missing, the
     * screen finishes before any request is sent.
     */
    private String evalTaskId = "";

    /**
     * Both lists start empty and are handed to the adapters at construction; onSuccess later
     * replaces the field with the server's list and passes that same list to the adapter, so field
     * and adapter data stay one list.
     */
    private ArrayList<IssueDetailStaffModel> unFinishedList = new ArrayList<>();//未完成
    private ArrayList<IssueDetailStaffModel> finishedList = new ArrayList<>();//已完成


    private void initData() {
        mContext = this;
        txtTabTitle.setText("测评任务");

        initUnFinishedRecyclerView();
        initFinishedRecyclerView();

        evalTaskId = getIntent().getStringExtra("evalTaskId");
        if (CheckUtils.isNull(evalTaskId)) {
            finish();
            return;
        }

        // The dialog is created only here, after the id check; each request method shows it only
        // when it is not already showing, so the three calls below open it once.
        mDialog = new MyLoadProgressDialog(mContext);
        // The three requests run at the same time and their callbacks can arrive in any order.
        requestDetailInfo(evalTaskId);
        requestTaskUnFinishedInfo(evalTaskId);
        requestTaskFinishedInfo(evalTaskId);
    }


    private void initFinishedRecyclerView() {
        rvFinished.setLayoutManager(new LinearLayoutManager(mContext));
        rvFinished.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mFinishedAdapter = new EvaluationTaskFinishedAdapter(finishedList);
        rvFinished.setAdapter(mFinishedAdapter);
        // Tapping a finished employee opens their result page, keyed by the row's eval_user_id,
        // which EvaluationResultActivity receives as its "evalId" extra.
        mFinishedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IssueDetailStaffModel model = mFinishedAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(model)) {
                    EvaluationResultActivity.start(mContext,model.getEval_user_id());
                }
            }
        });
    }


    private void initUnFinishedRecyclerView() {
        // Unfinished staff are laid out seven per row; for example 10 names fill one full row and
        // put 3 on a second.
        rvUnfinished.setLayoutManager(new GridLayoutManager(mContext, 7));
        mUnFinishedAdapter = new EvaluationTaskUnFinishedAdapter(unFinishedList);
        rvUnfinished.setAdapter(mUnFinishedAdapter);
    }


    /**
     * Wired to the remind text view; the click does nothing while the unfinished list is empty, so
     * no reminder is pushed before that list loads or when everyone has finished.
     */
    @OnClick(R.id.tv_remind)
    void onViewClick() {
        if (unFinishedList.size() > 0) {
            remindTask();
        }
    }

    /**
     * Posts the task id to the reminder endpoint with request id 3; a success only shows a toast
     * and leaves both lists as they are.
     */
    private void remindTask() {
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/v1/evaluation-task-push")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("eval_task_id", evalTaskId)//发布id
                .id(3)
                .build()
                .execute(new MyCallBack(this, this, new ResponseBean()));
    }

    /**
     * Loads the task's own details under request id 0; onSuccess hands the result to
     * setDetailData.
     */
    private void requestDetailInfo(String evalTaskId) {
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/v1/evaluation-task-admin-info")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("eval_task_id", evalTaskId)//发布id
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new IssueDetailBean()));
    }

    /**
     * Both staff requests go to the same endpoint and differ only in is_complete_user: "1" for
     * finished staff here under request id 2, "0" for unfinished staff under id 1.
     */
    private void requestTaskFinishedInfo(String evalTaskId) {
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/v1/evaluation-task-users")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("eval_task_id", evalTaskId)//发布id
                .addParams("is_complete_user", "1")//完成
                .id(2)
                .build()
                .execute(new MyCallBack(this, this, new IssueDetailStaffBean()));
    }

    /**
     * Unfinished counterpart of requestTaskFinishedInfo, tagged with request id 1 so onSuccess
     * fills the grid.
     */
    private void requestTaskUnFinishedInfo(String evalTaskId) {
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/v1/evaluation-task-users")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("eval_task_id", evalTaskId)//发布id
                .addParams("is_complete_user", "0")//未完成
                .id(1)
                .build()
                .execute(new MyCallBack(this, this, new IssueDetailStaffBean()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which uses the bound lists and text views straight
        // away.
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Any response closes the loading dialog, even while the other requests are still pending.
        if (mDialog != null && mDialog.isShow()) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0:
                IssueDetailBean detailBean = (IssueDetailBean) bean;
                // An empty body or empty data leaves the header texts as the layout shows them.
                if (!CheckUtils.isEmpty(detailBean) && !CheckUtils.isEmpty(detailBean.getData())) {
                    setDetailData(detailBean.getData());
                }
                break;
            case 1:
                IssueDetailStaffBean staffBean = (IssueDetailStaffBean) bean;
                if (!CheckUtils.isEmpty(staffBean) && !CheckUtils.isEmpty(staffBean.getData())) {
                    // The cast relies on getData returning an ArrayList; the label then shows the
                    // count, so 4 names give "未完成员工(4)". Empty data leaves the previous list,
                    // label and count unchanged.
                    unFinishedList = (ArrayList<IssueDetailStaffModel>) staffBean.getData();
                    mUnFinishedAdapter.setNewData(unFinishedList);
                    tvUnfinishedNum.setText("未完成员工(" + unFinishedList.size() + ")");
                }
                break;
            case 2:
                IssueDetailStaffBean staffBean2 = (IssueDetailStaffBean) bean;
                if (!CheckUtils.isEmpty(staffBean2) && !CheckUtils.isEmpty(staffBean2.getData())) {
                    // Same handling as case 1, applied to the finished list, whose rows are the
                    // ones that open a result page.
                    finishedList = (ArrayList<IssueDetailStaffModel>) staffBean2.getData();
                    mFinishedAdapter.setNewData(finishedList);
                    tvFinishedNum.setText("已完成员工(" + finishedList.size() + ")");
                }
                break;
            case 3:
                UIUtils.showToast(R.string.string_remind_success);
                break;

        }
    }

    /**
     * Prefixes the title and release time with fixed Chinese labels and shows the description as
     * sent.
     */
    private void setDetailData(IssueDetailModel data) {
        CynoTorUtils.showText(tvTitle, "测评考题:" + data.getEval_title());
        CynoTorUtils.showText(tvReleaseTime, "发布时间:" + data.getCreated_at());
        CynoTorUtils.showText(tvExplain, data.getEval_desc());
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        if (mDialog != null && mDialog.isShow()) {
            mDialog.dismiss();
        }
        // The same toast is shown for every request id, and neither list is cleared, so earlier
        // data stays on screen.
        Toast.makeText(mContext, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, EvaluationDetailActivity.class);
        starter.putExtra("evalTaskId", id);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
