/*
 * Lets the user write a notice title and body and posts them with the session token. The commit
 * button runs publish, which validates the input, shows a progress dialog and sends the request.
 * The reply comes back through onSuccess or onFailure, and each of them dismisses the dialog.
 * Success closes the screen; failure shows the error and leaves the typed text for another try.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 发布公告: a published notice answers RESULT_OK, so the calling list refreshes.
 */
public class PublicNoticeActivity extends BaseTitleActivity implements HttpReqCallBack {

    private EditText etTitle;
    private EditText etContent;

    private Context mContext;
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_public_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        txtTabTitle.setText("发布公告");
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Both fields are trimmed before they are checked and sent, so leading and trailing spaces are
     * never posted; the title is checked first and only one toast shows.
     */
    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (CheckUtils.isEmpty(title)) {
            UIUtils.showToast("公告标题不能为空");
            return;
        }
        if (CheckUtils.isEmpty(content)) {
            UIUtils.showToast("公告内容不能为空");
            return;
        }
        // Shown only after validation passes; both callbacks dismiss it.
        mDialog.show();
        // No request id is set, and the callbacks here do not check one.
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/notices-add")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("title", title)
                .addParams("content", content)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        mDialog.dismiss();
        UIUtils.showToast("发布成功");
        // RESULT_OK is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int id, String code, String error, BaseBean baseBean) {
        mDialog.dismiss();
        UIUtils.showToast(error);
    }
}
