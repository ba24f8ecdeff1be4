/*
 * Collects feedback text, checks it, and posts it with the user token to the feedback endpoint. A
 * progress dialog is shown while the request runs, and both callbacks dismiss it. On success a
 * thank-you dialog stays for two seconds and then the activity closes. On failure the server's
 * error message is shown as a toast and the screen stays open.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.SubmitDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class FeedBackActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.et_content)
    EditText etContent;

    private Context mContext;
    /**
     * Created in initData and shown only after the input passes its checks.
     */
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        initTitle();
    }

    private void initTitle() {
        txtTabTitle.setText("意见反馈");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        upDiaLog();
    }

    private void upDiaLog() {
        // After 2000 ms the dialog is dismissed and the activity finished, so the user returns to
        // the previous screen.
        final SubmitDialog dialog = new SubmitDialog(mContext, "感谢您的反馈");
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                FeedBackActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onFailure(int id, String code, String error, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Shows the error text passed back by the callback as it is.
        UIUtils.showToast(error);
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimmed first, so input made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (CheckUtils.isEmpty(content)){
            UIUtils.showToast("请提出您的宝贵建议");
            return;
        }
        // Length is counted after trimming: five characters are rejected, six are sent.
        if(content.length() < 6){
            UIUtils.showToast("反馈不能少于6个字哦");
            return;
        }
        mDialog.show();
        OkHttpUtils.post()
                .url("http://api.app.example/api/v1/feedback-add")
                .addHeader("source", "demo-app")
                .addParams("content", content)
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }
}
