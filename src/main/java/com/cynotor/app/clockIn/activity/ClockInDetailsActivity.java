/*
 * Shows the details of a single clock-in record that it loads from the server by id. start()
 * launches the page with the record id as the "id" extra. onCreate binds the views, and initData
 * reads that id; if the id is missing, the page shows a toast and finishes, otherwise
 * getClockDetails posts the id with the user token while a progress dialog is shown. MyCallBack
 * parses the reply into a ClockInDetailsBean and calls onSuccess or onFailure, and both of them
 * dismiss the dialog. onSuccess hands the model to showViewData, which fills the text fields and
 * reveals only the labels, image and remark that apply to the record.
 */
package com.cynotor.app.clockIn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.model.ClockInDetailsBean;
import com.cynotor.app.clockIn.model.ClockInDetailsModel;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class ClockInDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {

    private MyLoadProgressDialog mDialog;
    private Context mContext;
    /**
     * Overwritten in initData by the "id" extra, which may be null if the extra was never put.
     */
    private String id = "";

    /**
     * These view fields stay null until ButterKnife.bind in onCreate runs the generated binding,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_clock_label)
    TextView tvClockLabel;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_clock_type)
    TextView tvClockType;
    @BindView(R.id.tv_legwork_label)
    TextView tvLegworkLabel;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;

    @Override
    public int layoutId() {
        return R.layout.activity_clock_in_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initData starts the request, so the views are assigned by the
        // time onSuccess reaches showViewData.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Request id 0 comes back as the id argument of onSuccess/onFailure. MyCallBack gets this
     * activity as its HttpReqCallBack plus an empty ClockInDetailsBean to parse into, which is why
     * onSuccess can cast result back. mDialog must already exist, so initData has to run first.
     */
    private void getClockDetails() {
        mDialog.show();
        OkHttpUtils.post()
                .id(0)
                .url("https://api.clockapp.example/api/v1/clocks-info")
                .addHeader("source","changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("clock_id",id)
                .build().execute(new MyCallBack(mContext, this, new ClockInDetailsBean()));
    }

    private void initData() {
        // mContext and mDialog are set up here before getClockDetails, which uses both of them.
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        id = getIntent().getStringExtra("id");
        txtTabTitle.setText("打卡详情");
        // The return stops the request from going out after finish() is called on a missing id.
        if (CheckUtils.isNull(id)){
            UIUtils.showToast("打卡信息错误");
            finish();
            return;
        }

        getClockDetails();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service or the application,
     * start this page.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ClockInDetailsActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A failure only closes the dialog, so the bound views keep whatever the layout gives them and
     * no message is shown.
     */
    @Override
    public void onFailure(int id, String code, String shortMessage, BaseBean result) {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void onSuccess(int id, String data, BaseBean result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ClockInDetailsBean bean = (ClockInDetailsBean) result;
        if (!CheckUtils.isEmpty(bean) && !CheckUtils.isEmpty(bean.getData())) {
            showViewData(bean.getData());
        } else {
            UIUtils.showToast("数据异常");
        }
    }

    //打卡显示数据
    private void showViewData(ClockInDetailsModel model) {
        if (CheckUtils.isEmpty(model))
            return;
        CynoTorUtils.showText(tvUsername,model.getNickname());
        CynoTorUtils.showText(tvPosition,model.getPosition());
        CynoTorUtils.showText(tvTime,model.getCreated_at());
        CynoTorUtils.showText(tvRegion,model.getLocation());
        CynoTorUtils.showText(tvClockType,model.getStatus_name());
        if (model.getStatus().equals("1")){
            String type = model.getType();
            if (type.equals("1")){
                //上班打卡
                setTextColorAndText(model.getIs_late(),tvClockLabel,model.getClock_title());
                setTextColorAndText(model.getIs_outside(),tvExplain,model.getRange_title());
            }else if (type.equals("2")){
                //下班打卡
                setTextColorAndText(model.getIs_retreat(),tvClockLabel,model.getClock_title());
                setTextColorAndText(model.getIs_outside(),tvExplain,model.getRange_title());
            }else{
                //外勤打卡
                CynoTorUtils.showText(tvLegworkLabel,model.getClock_title());
                tvLegworkLabel.setVisibility(View.VISIBLE);
            }
        }else {
            CynoTorUtils.showText(tvLegworkLabel,model.getClock_title());
            tvLegworkLabel.setVisibility(View.VISIBLE);
        }
        // The image and the remark view are made visible only when CheckUtils.isNotNull accepts
        // their values.
        if (CheckUtils.isNotNull(model.getImage_url())){
            GlideLoader.loadUrlImageWrapContent(mContext,model.getImage_url(),ivRemark);
            ivRemark.setVisibility(View.VISIBLE);
        }
        if (CheckUtils.isNotNull(model.getDescription())){
            CynoTorUtils.showText(tvRemark,model.getDescription());
            tvRemark.setVisibility(View.VISIBLE);
        }
    }

    // 状态为 "0" 时使用主题色，否则使用红色
    private void setTextColorAndText(String status,TextView textView,String content){
        if (status.equals("0")){
            textView.setTextColor(getResources().getColor(R.color.theme_color));
        }else {
            textView.setTextColor(getResources().getColor(R.color.text_red));
        }
        CynoTorUtils.showText(textView,content);
        textView.setVisibility(View.VISIBLE);
    }

}
