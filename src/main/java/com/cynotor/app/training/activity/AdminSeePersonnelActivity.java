/*
 * Shows, for one training task, which employees have finished it and which have not, as two
 * six-column grids that each have a count heading. start passes the task id as an Intent extra.
 * onCreate binds the views, then initData reads the id, builds empty adapters and, only for a
 * non-empty id, sends two POST requests tagged 2 (not done) and 1 (done). Each reply reaches
 * onSuccess or onFailure, which use the request id to fill or hide the matching section.
 */
package com.cynotor.app.training.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.training.adapter.TrainingCompletedNumadapter;
import com.cynotor.app.training.adapter.TrainingNoCompletedNumadapter;
import com.cynotor.app.training.model.TrainingDoneBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class AdminSeePersonnelActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.tv_done_num)
    TextView tvDoneNum;
    @BindView(R.id.recyclerview_training_completed_num)
    RecyclerView doRecyclerView;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.tv_undone_num)
    TextView tvUndoneNum;
    @BindView(R.id.ll_node)
    LinearLayout llNode;
    @BindView(R.id.recyclerview_training_no_completed_num)
    RecyclerView noRecyclerView;
    private TrainingCompletedNumadapter doAdapter;
    private TrainingNoCompletedNumadapter noAdapter;
    private Context mContext;
    private MyLoadProgressDialog mDialog;
    /**
     * Task id read from the "taskId" extra; when it is empty or absent, no request is sent and
     * both sections keep their layout defaults.
     */
    private String taskId = "";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller launch this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, AdminSeePersonnelActivity.class);

        intent.putExtra("taskId", taskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_admin_see_personnel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because initData sets the title and the
        // RecyclerViews.
        ButterKnife.bind(this);
        initData();
    }

    private void initAdapter() {
        // Six items per row. Both adapters start with null data and are filled by setNewData in
        // onSuccess.
        doRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        doAdapter = new TrainingCompletedNumadapter(null);
        doRecyclerView.setAdapter(doAdapter);
        noRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        noAdapter = new TrainingNoCompletedNumadapter(null);
        noRecyclerView.setAdapter(noAdapter);

    }

    private void initData() {
        // mContext must be set before the dialog and the layout managers use it.
        mContext = this;
        taskId = getIntent().getStringExtra("taskId");
        initTitle();
        mDialog = new MyLoadProgressDialog(mContext);
        initAdapter();
        if (CheckUtils.isNotEmpty(taskId)) {
            getUndoneUsers();
            getDoneUsers();
        }
    }

    private void initTitle() {
        txtTabTitle.setText("员工完成情况统计");

    }

    /**
     * Sends the session token and train_task_id. Request id 1 routes the reply to the done branch
     * of onSuccess, and each call shows the loading dialog.
     */
    public void getDoneUsers() {
        mDialog.show();
        OkHttpUtils.post().url("http://api.training.example/api/v1/train-done-users")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("train_task_id", taskId)
                .id(1).build()
                .execute(new MyCallBack(mContext, this, new TrainingDoneBean()));

    }

    /**
     * Request id 2 routes the reply to the not-done section; the reply is parsed into the same
     * TrainingDoneBean type as the done list.
     */
    public void getUndoneUsers() {
        mDialog.show();
        OkHttpUtils.post().url("http://api.training.example/api/v1/train-undone-users")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("train_task_id", taskId)
                .id(2).build()
                .execute(new MyCallBack(mContext, this, new TrainingDoneBean()));

    }


    @Override
    public void onFailure(int requestId, String code, String message, BaseBean bean) {
        mDialog.dismiss();
        UIUtils.showToast(message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        mDialog.dismiss();
        switch (requestId) {
            case 1:
                TrainingDoneBean doData = (TrainingDoneBean) bean;
                // The || short-circuits, so getData is never called on a null bean.
                if (CheckUtils.isEmpty(doData) || CheckUtils.isEmpty(doData.getData())) {
                    llDone.setVisibility(View.GONE);
                    return;
                }
                llDone.setVisibility(View.VISIBLE);
                tvDoneNum.setText("已完成员工(" + doData.getData().size() + ")");
                doAdapter.setNewData(doData.getData());
                break;
            case 2:
                TrainingDoneBean noData = (TrainingDoneBean) bean;
                if (CheckUtils.isEmpty(noData) || CheckUtils.isEmpty(noData.getData())) {
                    llNode.setVisibility(View.GONE);
                    return;
                }
                llNode.setVisibility(View.VISIBLE);
                tvUndoneNum.setText("未完成员工(" + noData.getData().size() + ")");
                noAdapter.setNewData(noData.getData());
                break;
        }
    }
}
