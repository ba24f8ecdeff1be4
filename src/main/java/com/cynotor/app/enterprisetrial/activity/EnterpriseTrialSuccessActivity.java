/*
 * Confirmation screen shown after an enterprise trial application succeeds. start puts an
 * EnterpriseTrialBean into the intent under the key "enterprise", and initData reads it back to
 * fill the summary fields. initData also colours parts of two intro sentences and opens a
 * ClockDialog. The go-back button simply finishes the screen.
 */
package com.cynotor.app.enterprisetrial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.enterprisetrial.model.EnterpriseTrialBean;
import com.cynotor.app.view.ClockDialog;

public class EnterpriseTrialSuccessActivity extends BaseTitleActivity {
    private Context mContext;

    @BindView(R.id.btn_go_back)
    Button btnGoBack;
    @BindView(R.id.tv_firm_name)
    TextView tvFirmName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_administrator_name)
    TextView tvAdministratorName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_administrator_phone)
    TextView tvAdministratorPhone;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_intro_first_sentence)
    TextView tvIntroFirstSentence;
    @BindView(R.id.tv_intro_second_sentence)
    TextView tvIntroSecondSentence;
    @BindView(R.id.tv_intro_third_sentence)
    TextView tvIntroThirdSentence;

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_trial_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("申请试用");

        // The extra is required: if the screen is opened without it, enterpriseModel is null and
        // the setText calls below throw.
        EnterpriseTrialBean enterpriseModel = (EnterpriseTrialBean) getIntent().getSerializableExtra("enterprise");
        tvFirmName.setText(enterpriseModel.getFirmName());
        tvIndustry.setText(enterpriseModel.getIndustry());
        tvScale.setText(enterpriseModel.getScale());
        tvAdministratorName.setText(enterpriseModel.getAdministratorName());
        tvPosition.setText(enterpriseModel.getPosition());
        tvAdministratorPhone.setText(enterpriseModel.getAdministratorPhone());
        // Permission is shown as 管理员 (administrator) regardless of what the bean holds.
        tvPermission.setText("管理员");
        setTextViewFirstSentenceStyle(tvIntroFirstSentence);
        setTextViewSecondSentenceStyle(tvIntroSecondSentence);

        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showDialog();
    }

    /**
     * 设置第一句样色
     */
    private void setTextViewFirstSentenceStyle(TextView textView) {
        String content = getResources().getString(R.string.string_enterprise_intro_first);
        SpannableString styledText = new SpannableString(content);
        // Character 0 gets score_1 and characters 13 through 17 get color_72b, because end indices
        // are exclusive. The string resource needs at least 18 characters, or setSpan throws.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.score_1)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_72b)), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);

    }

    /**
     * 设置第二句颜色
     */
    private void setTextViewSecondSentenceStyle(TextView textView) {
        String content = getResources().getString(R.string.string_enterprise_intro_second);
        SpannableString styledText = new SpannableString(content);
        // Three spans: character 0, characters 5 through 14 and characters 32 through 34. The
        // resource needs at least 35 characters.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.score_1)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_72b)), 5, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_72b)), 32, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }

    /**
     * 显示弹窗
     */
    private void showDialog() {
        ClockDialog clockDialog = new ClockDialog(mContext, 10);
        // The dialog opens over the summary as soon as the screen is built.
        clockDialog.show();
    }

    public static void start(Context context, EnterpriseTrialBean model) {
        Intent intent = new Intent(context, EnterpriseTrialSuccessActivity.class);
        // The key must match the one initData passes to getSerializableExtra.
        intent.putExtra("enterprise", model);
        // NEW_TASK lets a caller start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




}
