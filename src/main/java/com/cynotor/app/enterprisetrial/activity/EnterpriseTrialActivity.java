/*
 * Form screen for applying for an enterprise trial. Tapping the industry or scale row fetches that
 * option list over HTTP once, caches it and opens a picker, and the chosen index is kept in
 * mIndustryPosition or mScalePosition. The code button asks the server to send a verification code
 * to the entered phone. The submit actions run checkCommitData before posting the application. All
 * four requests report back to onSuccess or onFailure, told apart by request ids 0 to 3, and a
 * successful application opens EnterpriseTrialSuccessActivity with a summary built by getInfo.
 */
package com.cynotor.app.enterprisetrial.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.enterprisetrial.model.EnterpriseTrialBean;
import com.cynotor.app.enterprisetrial.model.IndustryListBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LoginBean;
import com.cynotor.app.model.ScaleListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.Validator;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.VerifyTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseTrialActivity extends BaseTitleActivity implements HttpReqCallBack {

    private Context mContext;
    /**
     * Loading dialog shown before each request and dismissed in onSuccess or onFailure.
     */
    private MyLoadProgressDialog mDialog;

    @BindView(R.id.et_firm_name)
    EditText etFirmName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ll_industry)
    LinearLayout llIndustry;
    @BindView(R.id.et_administrator_phone)
    EditText etAdministratorPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.ll_scale)
    LinearLayout llScale;
    @BindView(R.id.et_administrator_name)
    EditText etAdministratorName;
    @BindView(R.id.tv_get_code)
    VerifyTextView tvGetCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_email)
    EditText etEmail;

    /**
     * Industry beans as returned by the server. mIndustryItems holds their names at the same
     * indices, so one picker index selects both the label and the bean.
     */
    private List<IndustryListBean.DataBean> mIndustryList = new ArrayList<>();
    private List<String> mIndustryItems = new ArrayList<>();
    /**
     * -9999 means no industry has been picked yet. checkCommitData refuses to submit while it
     * holds, and submit and getInfo use the value directly as a list index.
     */
    private int mIndustryPosition = -9999;

    private List<ScaleListBean.DataBean> mScaleList = new ArrayList<>();
    private List<String> mScaleItems = new ArrayList<>();
    /**
     * Same marker for the scale choice, with mScaleItems aligned to mScaleList.
     */
    private int mScalePosition = -9999;

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_trial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the annotated fields before initData and later clicks use them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        // The title bar's right-hand text becomes 提交 (submit) and is made visible. Its clicks
        // reach the no-argument onViewClick.
        tvNotice.setText("提交");
        tvNotice.setVisibility(View.VISIBLE);
        txtTabTitle.setText("申请试用");
        mDialog = new MyLoadProgressDialog(mContext);
    }

    /**
     * Same path as the btn_commit case below: submit only when every check passes.
     */
    @OnClick(R.id.tv_notice)
    void onViewClick() {
        if (checkCommitData()) {
            submit();
        }
    }

    @OnClick({R.id.ll_industry, R.id.ll_scale, R.id.tv_get_code,R.id.btn_commit,R.id.txt_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.ll_industry:
                // The first tap fetches the list, and the picker then opens from onSuccess. Later
                // taps reuse the cached list without a request.
                if (mIndustryList.size() <= 0) {
                    getIndustryList();
                } else {
                    alertIndustryDialog();
                }
                break;
            case R.id.ll_scale:
                if (mScaleList.size() <= 0) {
                    getScaleList();
                } else {
                    alertScaleDialog();
                }
                break;
            case R.id.btn_commit:
                if (checkCommitData()) {
                    submit();
                }
                break;
            case R.id.tv_get_code:
                reqVerifyCode();
                break;
        }
    }

    /**
     * 获取行业列表
     */
    private void getIndustryList() {
        if (null != mDialog) {
            mDialog.show();
        }
        // Request id 0 makes onSuccess cast the result to IndustryListBean, the same type handed
        // to MyCallBack here.
        OkHttpUtils
                .get()
                .url("https://api.app.example/api/v1/company-industry")
                .addHeader("source", "changqingyun")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new IndustryListBean()));
    }

    /**
     * 行业选择弹窗
     */
    private void alertIndustryDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(EnterpriseTrialActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mIndustryPosition = options1;
                // options1 indexes mIndustryItems. Because onSuccess fills it in step with
                // mIndustryList, the saved position also selects the bean that submit and getInfo
                // read.
                tvIndustry.setText(mIndustryItems.get(options1));
            }
        })
                .setSubCalSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_green_one))
                .setCancelColor(getResources().getColor(R.color.color_bb))
                .setTextColorCenter(0xFF000000)
                .build();
        // Single-level picker, so only options1 carries a choice.
        pvOptions.setPicker(mIndustryItems); //一级选择器
        pvOptions.show();
    }

    /**
     * 获取规模列表
     */
    private void getScaleList() {
        if (null != mDialog) {
            mDialog.show();
        }
        // Request id 1 pairs with the ScaleListBean cast in onSuccess.
        OkHttpUtils
                .get()
                .url("https://api.app.example/api/v1/company-scale")
                .addHeader("source", "changqingyun")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new ScaleListBean()));
    }

    /**
     * 公司规模选择弹窗
     */
    private void alertScaleDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(EnterpriseTrialActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mScalePosition = options1;
                // Scale labels come from each bean's getSize, so the index also matches
                // mScaleList.
                tvScale.setText(mScaleItems.get(options1));
            }
        })
                .setSubCalSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_green_one))
                .setCancelColor(getResources().getColor(R.color.color_bb))
                .setTextColorCenter(0xFF000000)
                .build();
        pvOptions.setPicker(mScaleItems); //一级选择器
        pvOptions.show();
    }

    /**
     * 获取验证码
     */
    private void reqVerifyCode() {
        String phone = etAdministratorPhone.getText().toString().trim();
        // An invalid number shows the phone error toast and sends no request.
        if (Validator.isNotMobile(phone)) {
            UIUtils.showToast(R.string.phone_err);
            return;
        }
        mDialog.show();
        // Request id 2. On success, onSuccess calls tvGetCode.onClickCheckListener and shows the
        // code-sent message.
        OkHttpUtils.get()
                .url("https://api.app.example/api/v1/sendVerifyCode")
                .addHeader("source", "changqingyun")
                .addParams("phone", phone)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new LoginBean()));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with a toast naming what is
     * missing. A text field fails when CynoTorUtils.checkDataNotNull returns true for it, and
     * email is the one field not checked. The phone format is tested last, so an empty phone gets
     * the enter-phone message rather than the format message.
     */
    private boolean checkCommitData() {
        if (CynoTorUtils.checkDataNotNull(etFirmName)) {
            UIUtils.showToast("请输入企业名称");
            return false;
        }
        // Example: if the industry picker was never used, mIndustryPosition is still -9999 and the
        // toast asks the user to choose an industry.
        if (mIndustryPosition == -9999) {
            UIUtils.showToast("请选择所属行业");
            return false;
        }
        if (mScalePosition == -9999) {
            UIUtils.showToast("请选择公司规模");
            return false;
        }
        if (CynoTorUtils.checkDataNotNull(etAdministratorName)) {
            UIUtils.showToast("请输入企业管理员姓名");
            return false;
        }
        if (CynoTorUtils.checkDataNotNull(etPosition)) {
            UIUtils.showToast("请输入企业管理员职位");
            return false;
        }
        if (CynoTorUtils.checkDataNotNull(etAdministratorPhone)) {
            UIUtils.showToast("请输入企业管理员手机号码");
            return false;
        }
        if (CynoTorUtils.checkDataNotNull(etVerificationCode)) {
            UIUtils.showToast("请输入验证码");
            return false;
        }
        if (!CheckUtils.isMobile(etAdministratorPhone.getText().toString())){
            UIUtils.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Runs only after checkCommitData passes, so both positions are real indices into the cached
     * lists. Industry and scale are sent as the chosen beans' ids, not their labels. Request id 3.
     */
    private void submit() {
        mDialog.show();
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/company-apply-reg")
                .addHeader("source", "changqingyun")
                .addParams("company_name", etFirmName.getText().toString().trim())
                .addParams("industry_id", mIndustryList.get(mIndustryPosition).getIndustry_id())
                .addParams("scale", mScaleList.get(mScalePosition).getId())
                .addParams("contact", etAdministratorName.getText().toString().trim())
                .addParams("verify_code", etVerificationCode.getText().toString().trim())
                .addParams("email", etEmail.getText().toString().trim())
                .addParams("position", etPosition.getText().toString().trim())
                .addParams("mobile", etAdministratorPhone.getText().toString().trim())
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new LoginBean()));
    }

    /**
     * Builds the summary for the success screen. Industry and scale use the chosen beans' display
     * names rather than the ids sent to the server, and email is set to an empty string.
     */
    private EnterpriseTrialBean getInfo() {
        EnterpriseTrialBean enterpriseModel = new EnterpriseTrialBean();
        enterpriseModel.setFirmName(etFirmName.getText().toString().trim());
        enterpriseModel.setIndustry(mIndustryList.get(mIndustryPosition).getIndustry_name());
        enterpriseModel.setScale(mScaleList.get(mScalePosition).getSize());
        enterpriseModel.setAdministratorName(etAdministratorName.getText().toString().trim());
        enterpriseModel.setPosition(etPosition.getText().toString().trim());
        enterpriseModel.setAdministratorPhone(etAdministratorPhone.getText().toString().trim());
        enterpriseModel.setEmail("");
        return enterpriseModel;
    }

    @Override
    public void onSuccess(int id, String msg, BaseBean obj) {
        // Dismiss the loading dialog first for every id, including the early returns below.
        if (null != mDialog) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0:
                IndustryListBean industryList = (IndustryListBean) obj;
                // An empty or missing list leaves the caches empty, so no picker opens and the
                // next tap on the row fetches again.
                if (CheckUtils.isEmpty(industryList) || CheckUtils.isEmpty(industryList.getData())) {
                    return;
                }
                // Names are appended in the same order as the beans, keeping the two lists aligned
                // by index.
                mIndustryList.addAll(industryList.getData());
                for (IndustryListBean.DataBean industryBean : industryList.getData()) {
                    mIndustryItems.add(industryBean.getIndustry_name());
                }
                alertIndustryDialog();
                break;
            case 1:
                ScaleListBean scaleList = (ScaleListBean) obj;
                if (CheckUtils.isEmpty(scaleList) || CheckUtils.isEmpty(scaleList.getData())) {
                    return;
                }
                mScaleList.addAll(scaleList.getData());
                for (ScaleListBean.DataBean scaleBean : scaleList.getData()) {
                    mScaleItems.add(scaleBean.getSize());
                }
                alertScaleDialog();
                break;
            case 2:
                tvGetCode.onClickCheckListener();
                UIUtils.showToast(R.string.verify_code_send);
                break;
            case 3:
                UIUtils.showToast("申请成功");
                // getInfo reads the form before finish, and the summary travels to the success
                // screen in the intent.
                EnterpriseTrialSuccessActivity.start(mContext,getInfo());
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int id, String errCode, String errorMsg, BaseBean obj) {
        // A failure shows the returned message and hides the dialog. Cached lists and chosen
        // positions stay as they were.
        UIUtils.showToast(errorMsg);
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

}
