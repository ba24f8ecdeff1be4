/*
 * Runs a registration form for an enterprise study card. The user fills in company, administrator
 * and card-password fields, picks an industry and a company scale from lists fetched on first use,
 * and asks for a phone verification code. Each network call carries an id (0 industry list, 1
 * scale list, 2 verification code, 3 card check, 4 submission), and its reply reaches onSuccess or
 * onFailure, which switch on that id. The commit button validates the form and checks the card; a
 * good check opens a confirmation dialog, whose confirm validates again and submits, and a
 * successful submission closes the screen.
 */
package com.cynotor.app.enterprisetrial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.cynotor.app.enterprisetrial.model.IndustryListBean;
import com.cynotor.app.enterprisetrial.model.StudyCardBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LoginBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.model.ScaleListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.Validator;
import com.cynotor.app.view.CheckDialog;
import com.cynotor.app.view.CustomClickListener;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.VerifyTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习卡注册页面
 */

public class LearningCardActivity extends BaseTitleActivity implements HttpReqCallBack {
    private static final String TAG = LearningCardActivity.class.getSimpleName();
    private Context mContext;
    private MyLoadProgressDialog mDialog;

    @BindView(R.id.ll_industry)
    LinearLayout llIndustry;
    @BindView(R.id.ll_scale)
    LinearLayout llScale;
    @BindView(R.id.et_firm_name)
    EditText etFirmName;
    @BindView(R.id.et_administrator_name)
    EditText etAdministratorName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_administrator_phone)
    EditText etAdministratorPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_get_code)
    VerifyTextView tvGetCode;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_scale)
    TextView tvScale;

    private List<IndustryListBean.DataBean> mIndustryList = new ArrayList<>();
    private List<String> mIndustryItems = new ArrayList<>();
    /**
     * -9999 means nothing has been picked yet, and checkCommitData refuses to go on while the
     * field holds it. Once the picker sets it, the value indexes both mIndustryItems and
     * mIndustryList, which are filled in the same order.
     */
    private int mIndustryPosition = -9999;

    private List<ScaleListBean.DataBean> mScaleList = new ArrayList<>();
    private List<String> mScaleItems = new ArrayList<>();
    /**
     * Follows the same sentinel and index rule as mIndustryPosition, applied to mScaleItems and
     * mScaleList.
     */
    private int mScalePosition = -9999;

    /**
     * 启动 LearningCardActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LearningCardActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, which sets a listener on btnCommit.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_learning_card;
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        txtTabTitle.setText("学习卡注册");

        // The commit button does not submit directly. It only checks the card password (request id
        // 3), and submission waits for the confirmation dialog that the reply opens.
        btnCommit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (checkCommitData()) {
                    checkStudyCard();
                }
            }

            @Override
            protected void onFastClick() {
                // Taps that the listener reports as too fast only show this toast and send no
                // request.
                UIUtils.showToast("您点击的太过频繁");
            }
        });
    }

    @OnClick({R.id.ll_scale, R.id.ll_industry, R.id.tv_get_code})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_industry:
                // Each list is fetched once. Later taps reuse the cached items and open the picker
                // at once, while the first tap opens it from onSuccess after the download.
                if (mIndustryList.size() > 0) {
                    alertIndustryDialog();
                } else {
                    getIndustryList();
                }
                break;

            case R.id.ll_scale:
                if (mScaleList.size() > 0) {
                    alertScaleDialog();
                } else {
                    getScaleList();
                }
                break;

            case R.id.tv_get_code:
                reqVerifyCode();
                break;

            default:
                break;
        }
    }

    /**
     * 学习卡确认框，确认后提交申请
     */
    private void showDialog(String content) {
        final CheckDialog dialog = new CheckDialog(mContext);
        dialog.setForceControl();

        // With empty content the dialog keeps whatever text it shows by default.
        if (CheckUtils.isNotEmpty(content)) {
            dialog.setTvContentText(content);
        }

        dialog.setClickListener(new CheckDialog.ClickListenerInterface() {
            @Override
            public void forConfirm() {
                dialog.dismiss();
                // The form is checked again so that submit, which indexes the lists by the chosen
                // positions, never runs with an unset -9999 position or a field that now fails a
                // check.
                if (checkCommitData()) {
                    submit();
                }
            }
        });
        dialog.show();
    }

    /**
     * 提交参数校验
     */
    private boolean checkCommitData() {
        // Checks run in form order and return at the first failure, so each attempt shows a toast
        // for one problem only. The email field is not checked here and is sent as typed.
        if (CynoTorUtils.checkDataNotNull(etFirmName)) {
            UIUtils.showToast("请输入企业名称");
            return false;
        }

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

        // The phone format is tested only after every required field has passed its presence
        // check.
        if (!CheckUtils.isMobile(etAdministratorPhone.getText().toString())) {
            UIUtils.showToast("请输入正确的手机号码");
            return false;
        }

        // When CynoTorUtils.checkDataLength flags etPwd against length 12, the toast asks for a
        // 12-character card password. The same trimmed text is what checkStudyCard and submit send
        // as card_pass.
        if (CynoTorUtils.checkDataLength(etPwd, 12)) {
            UIUtils.showToast("请输12位的学习卡密码");
            return false;
        }

        return true;
    }

    /**
     * 验证学习卡是否存在的接口
     */
    private void checkStudyCard() {
        // The progress dialog shown here is dismissed in onSuccess or onFailure, whichever reply
        // arrives.
        if (mDialog != null) {
            mDialog.show();
        }
        // id(3) routes the reply to case 3 of onSuccess, which casts the parsed data to the
        // StudyCardBean passed to MyCallBack here.
        OkHttpUtils
                .post()
                .url("https://api.learning-app.example/api/v1/study-card-check")
                .addHeader("source", "sample-client")
                .addParams("card_pass", etPwd.getText().toString().trim())
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new StudyCardBean()));
    }

    /**
     * 展示公司行业 options1 Item数据
     */
    private void alertIndustryDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the picked row. Picking the third row stores 2, shows
                // mIndustryItems.get(2), and later makes submit send mIndustryList.get(2)'s
                // industry id.
                mIndustryPosition = options1;
                tvIndustry.setText(mIndustryItems.get(options1));
            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.color_green_one))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_bb))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .build();

        // Only one column is supplied, so the listener makes no use of option2 or options3.
        pvOptions.setPicker(mIndustryItems);//一级选择器
        pvOptions.show();
    }

    /**
     * 展示公司规模 option1 item数据
     */
    private void alertScaleDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Uses the same index mapping as the industry picker: row n makes submit send
                // mScaleList.get(n).getId() as the scale parameter.
                mScalePosition = options1;
                tvScale.setText(mScaleItems.get(options1));
            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.color_green_one))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_bb))//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .build();

        pvOptions.setPicker(mScaleItems);//一级选择器
        pvOptions.show();
    }

    /**
     * 获取验证码
     */
    private void reqVerifyCode() {
        final String phone = etAdministratorPhone.getText().toString().trim();
        // An invalid number shows an error and returns before the progress dialog or the request,
        // so no code is sent.
        if (Validator.isNotMobile(phone)) {
            UIUtils.showToast(R.string.phone_err);
            return;
        }

        if (mDialog != null) {
            mDialog.show();
        }

        //获取验证码时 让输入框获取焦点 并把键盘升起来
        editTextGetFocusable();

        OkHttpUtils.get()
                .url("https://api.learning-app.example/api/v1/sendVerifyCode")
                .addHeader("source", "sample-client")
                .addParams("phone", phone)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new LoginBean()));
    }

    /**
     * 提交申请信息
     */
    private void submit() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Reached only from the confirmation dialog after checkCommitData has passed, so both
        // positions are real indexes here. Email is sent even when it is empty.
        OkHttpUtils
                .post()
                .url("https://api.learning-app.example/api/v1/company-apply-card")
                .addHeader("source", "sample-client")
                .addParams("company_name", etFirmName.getText().toString().trim())
                .addParams("industry_id", mIndustryList.get(mIndustryPosition).getIndustry_id())
                .addParams("scale", mScaleList.get(mScalePosition).getId())
                .addParams("contact", etAdministratorName.getText().toString().trim())
                .addParams("verify_code", etVerificationCode.getText().toString().trim())
                .addParams("email", etEmail.getText().toString().trim())
                .addParams("position", etPosition.getText().toString().trim())
                .addParams("mobile", etAdministratorPhone.getText().toString().trim())
                .addParams("card_pass", etPwd.getText().toString().trim())
                .id(4)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * 获取行业数据
     */
    private void getIndustryList() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Sends no parameters; the reply under id 0 fills the industry lists and then opens the
        // picker.
        OkHttpUtils.get()
                .url("https://api.learning-app.example/api/v1/company-industry")
                .addHeader("source", "sample-client")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new IndustryListBean()));
    }

    /**
     * 获取规模数据
     */
    private void getScaleList() {
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils.get()
                .url("https://api.learning-app.example/api/v1/company-scale")
                .addHeader("source", "sample-client")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new ScaleListBean()));
    }

    @Override
    public void onSuccess(int id, String errmsg, BaseBean data) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Each case matches the id given to the request that produced this reply.
        switch (id) {
            case 0:
                IndustryListBean industryBean = (IndustryListBean) data;
                // With an empty reply the lists keep whatever they held, and the picker still
                // opens with those rows, which may be none.
                if (CheckUtils.isNotEmpty(industryBean)) {
                    mIndustryList = industryBean.getData();
                    for (IndustryListBean.DataBean industry : mIndustryList) {
                        mIndustryItems.add(industry.getIndustry_name());
                    }
                }
                alertIndustryDialog();
                break;

            case 1:
                ScaleListBean scaleBean = (ScaleListBean) data;
                if (CheckUtils.isNotEmpty(scaleBean)) {
                    mScaleList = scaleBean.getData();
                    for (ScaleListBean.DataBean scale : mScaleList) {
                        mScaleItems.add(scale.getSize());
                    }
                }
                alertScaleDialog();
                break;

            case 2:
                // This runs only after the server accepted the code request, so tvGetCode's check
                // handling follows a successful send rather than the tap itself.
                tvGetCode.onClickCheckListener();
                UIUtils.showToast(R.string.verify_code_send);
                break;

            case 3:
                StudyCardBean studyCardBean = (StudyCardBean) data;
                // A card-check reply without data opens no dialog, so submission never starts for
                // it.
                if (CheckUtils.isNotEmpty(studyCardBean) && CheckUtils.isNotEmpty(studyCardBean.getData())) {
                    showDialog(studyCardBean.getData().getContent());
                }
                break;

            case 4:
                UIUtils.showToast("申请成功！");
                // finish closes the form once the application has been accepted.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String errmsg, BaseBean data) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Failures are handled the same way for every request id: the progress dialog closes and
        // the server's message is shown.
        UIUtils.showToast(errmsg);
    }

    /**
     * 让edittext 获取焦点
     */
    private void editTextGetFocusable() {
        etVerificationCode.setFocusable(true);
        etVerificationCode.setFocusableInTouchMode(true);
        etVerificationCode.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard for the code field
        // that just took focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
