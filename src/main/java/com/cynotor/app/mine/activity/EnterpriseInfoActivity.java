/*
 * Loads the company's details with one GET request and writes them into the page's text views.
 * onCreate binds the views, then initData() creates the dialog and calls getCompanyInfo. The
 * response returns through onSuccess, which fills the views through the initData(DataBean)
 * overload only when both the parsed bean and its data are present. tvTime is bound but is not
 * written in this class.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.mine.model.EnterpriseInfoModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * @describe 企业信息页面
 */
public class EnterpriseInfoActivity extends BaseTitleActivity implements HttpReqCallBack {

    private Context mContext;
    @BindView(R.id.tv_register_info)
    TextView tvRegisterInfo;  //注册时间
    @BindView(R.id.tv_attestation_num)
    TextView tvAttestationNum;     //认证人数
    @BindView(R.id.tv_name)
    TextView tvName;   //公司名称
    @BindView(R.id.tv_num)
    TextView tvNum;    //公司总人数
    @BindView(R.id.tv_time)
    TextView tvTime;    //剩余时间
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;  //剩余课程额度
    @BindView(R.id.tv_effective_info)
    TextView tvEffectiveInfo;  //到期时间
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_enterpriseinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void getCompanyInfo() {
        // mDialog is created in initData just before this call, so it is not null here.
        mDialog.show();
        OkHttpUtils.get().url("https://api.company.example/api/v1/company-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0).build().execute(
                        new MyCallBack(mContext,
                                EnterpriseInfoActivity.this,
                                new EnterpriseInfoModel()));
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        getCompanyInfo();
    }


    //填充数据
    private void initData(EnterpriseInfoModel.DataBean mData) {
        txtTabTitle.setText("企业信息");
        tvName.setText(mData.getCompany_name());
        tvRegisterInfo.setText(mData.getUse_start_time());
        tvEffectiveInfo.setText(mData.getUse_end_time());
        tvNum.setText(mData.getUser_count());
        tvCourseNum.setText(mData.getCourse_allot_num_ratio());
        tvAttestationNum.setText(mData.getFace_auth_num_ratio());

    }

    @Override
    public void onFailure(int id, String code, String errMsg, BaseBean failBean) {
        // On failure the dialog is dismissed without a message, and the text views keep their
        // layout values.
        mDialog.dismiss();
    }

    @Override
    public void onSuccess(int id, String json, BaseBean successBean) {
        mDialog.dismiss();
        EnterpriseInfoModel bean = (EnterpriseInfoModel) successBean;
        // Both checks must pass before the data is used, so a missing data object leaves the page
        // unchanged.
        if (CheckUtils.isNotEmpty(bean)&&CheckUtils.isNotEmpty(bean.getData())) {
            initData(bean.getData());
        }

    }


}
