/*
 * Shows the details of one evaluation task and lets the user start it. The task id arrives in the
 * evalId extra and is fetched as request 0. Its response fills the title, name, time and
 * description views and is kept for the start button. Starting opens EvaluationWebViewActivity
 * with the task's auto-login URL and sends the launch request as request 1. The screen listens on
 * EventBus for CloseStartStaffEvaluationActivity, which the web view screen posts when it exits,
 * and then closes itself.
 */
package com.cynotor.app.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.cynotor.app.evaluation.model.StartStaffEvaluationDetailsBean;
import com.cynotor.app.evaluation.model.StartStaffEvaluationDetailsModel;
import com.cynotor.app.eventbus.CloseStartStaffEvaluationActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 人才测评展示详情
 */
public class StartStaffEvaluationActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private Context mContext;
    private StartStaffEvaluationDetailsModel mDetailsBean;
    private MyLoadProgressDialog mDialog;

    private String evalId;

    /**
     * evalId is the task's eval_user_id and is sent under that name in both requests.
     */
    public static void start(Context context, String evalId) {
        Intent intent = new Intent(context, StartStaffEvaluationActivity.class);
        intent.putExtra("evalId", evalId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Without registration, the close event
        // from the exam screen would not finish this screen.
        EventBus.getDefault().register(this);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeStartStaffEvaluationActivity(CloseStartStaffEvaluationActivity closeActivity) {
        finish();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("测评任务");
        //创建进度条dialog
        mDialog = new MyLoadProgressDialog(mContext);
        evalId = getIntent().getStringExtra("evalId");
        // Without an id, no request is made and the views keep their layout contents.
        if (CheckUtils.isNotNull(evalId)) {
            //请求网络数据
            getStaffEvaluationInfo();
        }
    }

    /**
     * 获取人才测评信息
     */
    private void getStaffEvaluationInfo() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Request id 0 fetches the task details, parsed into StartStaffEvaluationDetailsBean.
        OkHttpUtils.post().url("http://api.learning.example/api/v1/evaluation-user-task-info").addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                .addParams("eval_user_id", evalId).id(0).build().execute(new MyCallBack(mContext, this, new StartStaffEvaluationDetailsBean()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_start_staff_evaluation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only request 0 carries data to show. The launch response, id 1, just dismisses the
        // dialog.
        switch (id) {
            case 0:
                StartStaffEvaluationDetailsBean detailsBean = (StartStaffEvaluationDetailsBean) baseBean;
                // An empty response leaves mDetailsBean null, so the start button does nothing.
                if (CheckUtils.isEmpty(detailsBean) || CheckUtils.isEmpty(detailsBean.getData()))
                    return;
                mDetailsBean = detailsBean.getData();
                initStartStaffInfo(mDetailsBean);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Both requests report failure the same way, by toasting the server message.
        UIUtils.showToast(msg);
    }

    private void initStartStaffInfo(StartStaffEvaluationDetailsModel data) {
        mTvTitle.setText(data.getEval_title());
        mTvName.setText(data.getUser_name());
        mTvTime.setText(data.getCreated_at());
        mTvInfo.setText(data.getEval_explain());
    }

    @OnClick(R.id.btn_start)
    void onClick() {
        // Does nothing until the details have loaded, because the auto-login URL comes from them.
        if (CheckUtils.isNotEmpty(mDetailsBean)) {
            EvaluationWebViewActivity.start(mContext, mDetailsBean.getAuto_login_url());
            // The launch request is sent after the exam screen is started; its result is not
            // awaited first.
            requestStartStaff();
        }
    }

    //开始测评
    private void requestStartStaff() {
        // The dialog is shown only if it is not already showing, for example when the details
        // request is still pending.
        if (mDialog != null && !mDialog.isShow()) {
            mDialog.show();
        }
        // Request id 1 is parsed into a plain ResponseBean.
        OkHttpUtils.post().url("http://api.learning.example/api/v1/evaluation-launch").addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                .addParams("eval_user_id", evalId).id(1).build().execute(new MyCallBack(mContext, this, new ResponseBean()));
    }
}
