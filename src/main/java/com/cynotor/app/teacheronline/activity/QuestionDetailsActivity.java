/*
 * Shows one question together with its lecturer's name, position and avatar, fetched by problem
 * id. onCreate binds the views, sets the title bar text, reads the problem_id extra and sends a
 * GET request with the app token and that id. The callback reports back to onSuccess or onFailure
 * with request id 0. onSuccess ignores empty responses and otherwise fills the views through
 * setData, while any failure shows its message and closes the screen. Of the two buttons, one
 * opens the user's question list and the other just closes the screen.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.teacheronline.bean.QuestionInfoBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class QuestionDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.img_teacher_head)
    ImageView mTmgTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_teacher_desc)
    TextView mTvTeacherDesc;
    @BindView(R.id.tv_title)
    TextView mTvtitle;

    private Context mContext;
    /**
     * Sent as problem_id in the request; it becomes null when the launching intent lacks that
     * extra.
     */
    private String mProblemId = "";

    @Override
    public int layoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData runs before requestData so mContext is already set when it is handed to
        // MyCallBack.
        initData();
        Intent intent = getIntent();
        if (intent != null) {
            mProblemId = intent.getStringExtra("problem_id");
        }
        requestData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("企业问题回答");
    }

    private void requestData() {
        // The id 0 set below is the requestWhat value that onSuccess matches. This activity is
        // passed to MyCallBack as the listener that receives the result.
        OkHttpUtils.get().url("https://api.company.example/api/v1/problem-info")
                .addHeader("source", "samplesource")
                .addParams("token", BaseApplication.token)
                .addParams("problem_id", mProblemId)
                .id(0).build().execute(new MyCallBack(mContext, this, new QuestionInfoBean()));
    }

    private void setData(QuestionInfoBean.DataBean dataBean) {
        mTvtitle.setText(dataBean.getTitle());
        mTvContent.setText(dataBean.getContent());
        // With no lecturer, the name and position views keep whatever text the layout gives them.
        if (dataBean.getLecturer() != null) {
            mTvTeacherName.setText(dataBean.getLecturer().getName());
            mTvTeacherDesc.setText(dataBean.getLecturer().getPosition());
        }
        mTvTime.setText(dataBean.getCreated_at());
        // When the lecturer has at least one cover entry, the first entry is used as the avatar
        // URL.
        if (dataBean.getLecturer() != null && dataBean.getLecturer().getCover() != null
                && !dataBean.getLecturer().getCover().isEmpty())
            GlideLoader.loadUrlFixImage(mContext,dataBean.getLecturer().getCover().get(0),mTmgTeacherHead);
    }

    /**
     * No NEW_TASK flag is added here, unlike the payment result screen, so a non-Activity context
     * would make startActivity throw.
     */
    public static void start(Context context, String problem_id) {
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra("problem_id", problem_id);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int requestWhat, String errorCode, String msg, BaseBean baseBean) {
        UIUtils.showToast(msg);
        finish();
    }

    @Override
    public void onSuccess(int requestWhat, String json, BaseBean baseBean) {
        switch (requestWhat) {
            case 0:
                QuestionInfoBean questionInfoBean = (QuestionInfoBean) baseBean;
                // An empty bean or empty data returns quietly, leaving the views at their layout
                // defaults and the screen open.
                if (CheckUtils.isEmpty(questionInfoBean) || CheckUtils.isEmpty(questionInfoBean.getData()))
                    return;
                setData(questionInfoBean.getData());
                break;
        }
    }


    @OnClick({R.id.tv_my_question, R.id.tv_sbumit_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The list is opened before finishing, so this details screen is not left on the back
            // stack.
            case R.id.tv_my_question:
                MyQuestionListActivity.start(mContext);
                finish();
                break;
            // tv_sbumit_question only closes this screen, returning to whatever screen started it.
            case R.id.tv_sbumit_question:
                finish();
                break;
        }
    }
}
