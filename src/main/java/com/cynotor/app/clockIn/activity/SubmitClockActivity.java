/*
 * Submits a clock-in for a location picked on an earlier screen. onCreate reads that place from
 * the intent and posts request 1 for the day's clock settings, and the reply drives updateUI. The
 * user can switch between attendance clocking and field clocking, which rewrites the shared fields
 * type, status, isOutSide and clockType; submitLocation then sends them as request 0. Taking a
 * photo starts upload request 2, and the URL it returns is kept in imgUrl for the submission. All
 * three requests report back to onSuccess or onFailure, which switch on the request id, so the
 * toggle handlers depend on request 1 having filled clockSettingBean.
 */
package com.cynotor.app.clockIn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.TakePhotoActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.model.ClockSettingBean;
import com.cynotor.app.eventbus.CloseLocationPage;
import com.cynotor.app.eventbus.ShowClockDialog;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LiveVideoBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.AMapUtils;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CustomHelper;
import com.cynotor.app.utils.LngLat;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends TakePhotoActivity so camera results arrive in takeSuccess, and serves as the
 * HttpReqCallBack for every request it posts.
 */
public class SubmitClockActivity extends TakePhotoActivity implements HttpReqCallBack {

    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_location_info)
    TextView tvLocationInfo;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ly_range)
    LinearLayout lyRange;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_waiqin)
    TextView tvWaiQin;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.tv_kaoqin)
    TextView tvKaoQin;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_remark)
    EditText remark;

    private Context mContext;
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * The chosen place from the intent. Its coordinates feed both the range check in getOutSide
     * and the longitude and latitude sent on submit.
     */
    private PoiItem poiItem;
    /*type 1-上班打卡 2-下班打卡 3-外勤打卡*/
    private int type = 1;
    /*考勤/外勤标志*/
    private int clockType;
    /*状态 1-办公 2-外出*/
    private int status = 1;
    /*是否超出打卡范围 0-范围内 1-范围外*/
    private int isOutSide = 0;
    /*备注*/
    private String remarkContent = "";
    /**
     * Server URL of the uploaded photo, set from the upload reply. It stays empty until an upload
     * succeeds, and field clocking refuses to submit while it is empty.
     */
    private String imgUrl = "";
    /*为1时打卡成功后显示打卡弹窗*/
    private String flage = "0";

    private CustomHelper customHelper;

    /**
     * Settings reply from request 1. setKaoQinData and setWaiQinData dereference its data without
     * a null check, so they assume that request succeeded.
     */
    private ClockSettingBean clockSettingBean;

    @Override
    public int layoutId() {
        return R.layout.activity_submit_clock;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;

        txtTabTitle.setText("打卡");
        // Without a location there is nothing to submit or measure, so the screen closes at once.
        poiItem = getIntent().getParcelableExtra("info");
        if (CheckUtils.isEmpty(poiItem)) {
            UIUtils.showToast("地址信息錯誤");
            finish();
            return;
        }

        String city = getIntent().getStringExtra("city");
        String area = getIntent().getStringExtra("area");
        // Replaces the default "0" with the caller's value. Only the exact string "1" later makes
        // a successful submit post ShowClockDialog.
        flage = getIntent().getStringExtra("flage");
        // This text is also what submitLocation sends as the location parameter, so it must stay
        // in sync with the chosen place.
        tvLocationInfo.setText(city +" "+ area +" "+ poiItem.getTitle());

        customHelper = new CustomHelper();
        myLoadProgressDialog = new MyLoadProgressDialog(mContext);

        getClockSetting();
    }

    /**
     * Id 1 lets the shared callbacks tell this reply apart from the submit (0) and the upload (2).
     */
    private void getClockSetting() {
        myLoadProgressDialog.show();
        OkHttpUtils
                .post()
                .id(1)
                .url("https://api.app.example/api/v1/clock-setting")
                .addHeader("source", "exampleapp")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(mContext, this, new ClockSettingBean()));
    }

    /**
     * A failed settings load closes the screen, because the page cannot be set up without
     * clock_flag. A failed submit or upload only shows a toast, so the user can retry.
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean data) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 1:
                UIUtils.showToast("配置信息获取失败");
                finish();
                break;
            case 0:
                UIUtils.showToast("打卡失败");

                break;
            case 2:
                UIUtils.showToast("图片上传失败");
                break;
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean data) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 1:
                try {
                    clockSettingBean = (ClockSettingBean) data;
                    // A non-null clock_flag is required because updateUI and setKaoQinData call
                    // equals on it.
                    if (!CheckUtils.isEmpty(clockSettingBean) && !CheckUtils.isEmpty(clockSettingBean.getData()) && !CheckUtils.isNull(clockSettingBean.getData().getClock_flag())) {
                        updateUI(clockSettingBean.getData());
                    } else {
                        UIUtils.showToast("打卡信息获取异常");
                        finish();
                    }
                } catch (Exception e) {

                }

                break;
            case 0:
                try {
                    // After a successful submit, the code optionally asks for the clock dialog,
                    // tells listeners to close the location page through EventBus, and then closes
                    // itself.
                    if ("1".equals(flage)) {
                        EventBus.getDefault().post(new ShowClockDialog());
                    }
                    EventBus.getDefault().post(new CloseLocationPage());
                    finish();
                } catch (Exception e) {

                }

                break;

            case 2:
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    // The upload reply carries the stored image URL under data.images. An empty
                    // value returns early and leaves the add placeholder visible.
                    imgUrl = dataJson.getString("images");
                    if (CheckUtils.isEmpty(imgUrl)){
                        return;
                    }
                    lyAdd.setVisibility(View.GONE);
                    GlideLoader.loadCustomImage(UIUtils.getContext(),imgUrl,R.drawable.img_loading_4,imgPhoto);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * clock_flag "0" selects the clock-in card (type 1) and "1" the clock-out card (type 2); in
     * both, the title turns red when the late or early-leave flag is "1". Flag "2" means both are
     * done, so the page switches to field mode (type 3, status 2, clockType 1) and hides the range
     * row. Any other flag leaves type at its default of 1.
     */
    @SuppressLint("SetTextI18n")
    private void updateUI(ClockSettingBean.DataBean dataBean) {
        tvInfo.setText(dataBean.getClock_title());

        // Computed before the flag branch. The flag "2" branch then overrides it to 0, because
        // field clocking is never reported as out of range.
        isOutSide = getOutSide(dataBean);
        if (isOutSide == 0) {
            tvRange.setText("*打卡位置处于公司打卡范围");
            tvRange.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tvRange.setText("*打卡位置超出公司打卡范围");
            tvRange.setTextColor(getResources().getColor(R.color.text_red));
        }
        String flage = dataBean.getClock_flag();
        if (flage.equals("0")) {
            /*上班卡*/
            if ("1".equals(dataBean.getIs_late())) {
                tvInfo.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                tvInfo.setTextColor(getResources().getColor(R.color.theme_color));
            }
            type = 1;
            tvTips.setText(dataBean.getTip_data().getContent());
            tvTime.setText("上班时间：" + dataBean.getUp_work_date());
            lyRange.setVisibility(View.VISIBLE);
        } else if (flage.equals("1")) {
            /*下班卡*/
            if ("1".equals(dataBean.getIs_retreat())) {
                tvInfo.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                tvInfo.setTextColor(getResources().getColor(R.color.theme_color));
            }
            type = 2;
            tvTips.setText(dataBean.getTip_data().getContent());
            tvTime.setText("下班时间：" + dataBean.getDown_work_date());
            lyRange.setVisibility(View.VISIBLE);
        } else if (flage.equals("2")) {
            /*已完成下班卡*/
            tvInfo.setText("外勤打卡");
            tvInfo.setTextColor(getResources().getColor(R.color.text_red));
            tvWaiQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_waiqin));
            tvWaiQin.setTextColor(getResources().getColor(R.color.text_red));
            tvKaoQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_moren));
            tvKaoQin.setTextColor(getResources().getColor(R.color.text_hint));
            tvTime.setText(dataBean.getDown_work_date());
            tvTips.setText(dataBean.getTip_data_be_out().getContent());
            type = 3;
            /*状态 1-办公 2-外出*/
            status = 2;
            /*是否超出打卡范围 0-范围内 1-范围外*/
            isOutSide = 0;
            lyRange.setVisibility(View.GONE);
            clockType = 1;
        }

    }

    /**
     * Returns 1 when the straight-line distance between the chosen place and the configured punch
     * point exceeds punch_range, else 0. For example, a distance of 350 against a range of 300
     * gives 1, and exactly 300 gives 0. Blank punch coordinates, or any exception from parsing or
     * a null value, count as inside (0).
     */
    private int getOutSide(ClockSettingBean.DataBean dataBean) {
        try {
            if (dataBean.getPunch_longitude().isEmpty() || dataBean.getPunch_latitude().isEmpty()) {
                return 0;
            }
            double distance = AMapUtils.calculateLineDistance(new LngLat(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude()),
                    new LngLat(Double.parseDouble(dataBean.getPunch_longitude()), Double.parseDouble(dataBean.getPunch_latitude())));
            double range = Double.parseDouble(dataBean.getPunch_range());
            if (distance > range) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clicks reach this method through the listeners set up in the view binding, and it switches
     * on the view id.
     */
    @OnClick({R.id.btn_ok, R.id.rl_add, R.id.tv_kaoqin, R.id.tv_waiqin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submitLocation();
                break;
            case R.id.rl_add:
                // The photo goes through TakePhoto, and the result comes back in takeSuccess,
                // which starts the upload.
                customHelper.openCameraAndNotCrop(takePhoto);
                break;
            case R.id.tv_kaoqin:
                // clockType is set before the setter runs. setKaoQinData can still force it back
                // to 1 when attendance is already done.
                clockType = 0;
                setKaoQinData();
                break;
            case R.id.tv_waiqin:
                clockType = 1;
                setWaiQinData();
                break;
        }
    }

    /**
     * Switches back to attendance mode. When clock_flag is "2" (both cards done), it keeps field
     * mode, shows a toast and leaves the UI unchanged.
     */
    private void setKaoQinData() {
        if ("2".equals(clockSettingBean.getData().getClock_flag())) {
            UIUtils.showToast("今日考勤打卡已完成");
            /*只能选择外勤打卡*/
            clockType = 1;
            return;
        }
        tvKaoQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_kaoqin));
        tvKaoQin.setTextColor(getResources().getColor(R.color.theme_color));
        tvWaiQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_moren));
        tvWaiQin.setTextColor(getResources().getColor(R.color.text_hint));
        tvInfo.setText(clockSettingBean.getData().getClock_title());
        tvTips.setText(clockSettingBean.getData().getTip_data().getContent());
        /*状态 1-办公 2-外出*/
        status = 1;
        // Recomputed here because field mode had forced isOutSide to 0.
        isOutSide = getOutSide(clockSettingBean.getData());
        lyRange.setVisibility(View.VISIBLE);
        if (isOutSide == 0) {
            tvRange.setText("*打卡位置处于公司打卡范围");
            tvRange.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tvRange.setText("*打卡位置超出公司打卡范围");
            tvRange.setTextColor(getResources().getColor(R.color.text_red));
        }

        // Flag "2" has already returned above, so only "0" and "1" reach this branch; any other
        // value leaves type as it was.
        String flage = clockSettingBean.getData().getClock_flag();
        if (flage.equals("0")) {
            /*上班卡*/
            if ("1".equals(clockSettingBean.getData().getIs_late())) {
                tvInfo.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                tvInfo.setTextColor(getResources().getColor(R.color.theme_color));
            }
            type = 1;
        } else if (flage.equals("1")) {
            /*下班卡*/
            if ("1".equals(clockSettingBean.getData().getIs_retreat())) {
                tvInfo.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                tvInfo.setTextColor(getResources().getColor(R.color.theme_color));
            }
            type = 2;
        }
    }

    /**
     * Field mode never reports out of range: isOutSide is forced to 0 and the range row is hidden.
     */
    private void setWaiQinData() {
        tvWaiQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_waiqin));
        tvWaiQin.setTextColor(getResources().getColor(R.color.text_red));
        tvKaoQin.setBackground(getResources().getDrawable(R.drawable.item_btn_clock_moren));
        tvKaoQin.setTextColor(getResources().getColor(R.color.text_hint));
        tvInfo.setText("*外勤签到");
        tvInfo.setTextColor(getResources().getColor(R.color.text_red));
        /*状态 1-办公 2-外出*/
        status = 2;
        type = 3;
        isOutSide = 0;
        tvTips.setText(clockSettingBean.getData().getTip_data_be_out().getContent());
        lyRange.setVisibility(View.GONE);
    }

    /**
     * Field clocking (clockType 1) needs both a remark and an uploaded image. Attendance clocking
     * submits whatever remark and image are present, even if they are empty.
     */
    private void submitLocation() {
        remarkContent = remark.getText().toString().trim();
        if (clockType == 1) {
            /*外勤*/
            if (CheckUtils.isEmpty(remarkContent) || CheckUtils.isEmpty(imgUrl)) {
                UIUtils.showToast("请先完善外勤打卡信息");
                return;
            }
        }
        // Id 0 routes the reply to the submit branches of onSuccess and onFailure.
        myLoadProgressDialog.show();
        // type 1-上班打卡 2-下班打卡 3-外勤打卡
        OkHttpUtils
                .post()
                .id(0)
                .url("https://api.app.example/api/v1/clocks-create")
                .addHeader("source", "exampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("description", remarkContent)
                .addParams("location", tvLocationInfo.getText().toString())
                .addParams("longitude", poiItem.getLatLonPoint().getLongitude() + "")
                .addParams("latiude", poiItem.getLatLonPoint().getLatitude() + "")
                .addParams("type", type + "")
                .addParams("image_url", imgUrl)
                .addParams("status", status + "")
                .addParams("is_outside", isOutSide + "")
                .build()
                .execute(new MyCallBack(mContext, this, new LiveVideoBean()));
    }

    /**
     * Uploads only the first image's compressed file. The part name keeps the file's extension, so
     * a path ending in a.jpg is sent as "images.jpg"; this expects the path to contain a dot.
     */
    private void upImageView(ArrayList<TImage> images) {
        myLoadProgressDialog.show();
        String url = images.get(0).getCompressPath();
        String type = url.substring(url.lastIndexOf("."));
        File file = new File(url);
        OkHttpUtils.post()
                .id(2)
                .url("https://api.app.example/api/v1/upload-images")
                .addHeader("source", "exampleapp")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + type, file)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The upload starts only after the parent's handling of the photo result.
        upImageView(result.getImages());
    }
}
