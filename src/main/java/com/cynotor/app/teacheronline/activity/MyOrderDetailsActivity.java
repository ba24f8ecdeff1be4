/*
 * Shows one question order fetched by its order number and lets the user act on it: pay through
 * WeChat while it is unpaid, or open a chat with the lecturer once it is paid. onCreate reads the
 * order number from the launching intent, builds the WeChat API handle and posts the detail
 * request. onSuccess routes by request id: 0 fills the screen, and 4 turns the pay response into a
 * WeChat pay request. The payment outcome arrives later as EventBus events, which hand off to
 * OrderPayStateActivity and close this screen. The loaded detail bean stays in a field so the
 * button handler can read the lecturer and the order number.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.ChatActivity;
import com.cynotor.app.eventbus.ClosePayOrderView;
import com.cynotor.app.eventbus.OrderPayFailure;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.teacheronline.bean.MyOrderDetailsInfo;
import com.cynotor.app.teacheronline.bean.OrderInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {


    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.payment_money)
    TextView mPaymentMoney;
    @BindView(R.id.ly_two)
    LinearLayout mLyTwo;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_consultation_type)
    TextView mTvConsultationType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_with_preferential_amount)
    TextView mTvWithPreferentialAmount;
    @BindView(R.id.ly_one)
    LinearLayout mLyOne;
    @BindView(R.id.img_teacher_head)
    ImageView mImgTeacherHead;
    @BindView(R.id.tv_btn_type)
    TextView mTvBtnType;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_district_money)
    TextView mTvDistrictMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_xiaoji)
    TextView mTvXiaoji;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.ly_three)
    LinearLayout mLyThree;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_teacher_desc)
    TextView mTvTeacherDesc;

    /**
     * Starts as an empty string and is replaced by the "order_sn" extra in onCreate; the two event
     * handlers pass it on to the payment state screen.
     */
    private String order_sn = "";
    private Context mContext;

    /**
     * Stays null until the detail request (id 0) succeeds; onViewClicked checks it before reading
     * anything from it.
     */
    private MyOrderDetailsInfo data = null;

    @Override
    public int layoutId() {
        return R.layout.layout_had_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        initData();
        // The pay event handlers below act only while this application-wide flag is 1, so setting
        // it here makes this screen the one that answers payment results.
        BaseApplication.mFlage = 1;
        Intent intent = getIntent();
        if (null != intent) {
            order_sn = intent.getStringExtra("order_sn");
        }
        if ("".equals(order_sn)) {
            finish();
        }
        // Created before any pay response can arrive, since onSuccess case 4 sends the pay request
        // through this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        requestData();


    }

    private void initData() {
        mContext = this;

    }

    /**
     * Request id 0 marks the detail fetch; onSuccess and onFailure switch on this id, and a
     * failure of this request closes the screen.
     */
    private void requestData() {
        OkHttpUtils.post().url("https://api.lessons.example/api/v1/problem-order-info").addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("order_sn", order_sn)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new MyOrderDetailsInfo()));
    }


    /**
     * Handle to the WeChat SDK used to launch the payment; it is set in onCreate.
     */
    private IWXAPI api;

    /**
     * Request id 4 marks the payment request; its response carries the prepaid order fields for
     * PayReq, and a failure only shows a toast and keeps the screen open.
     */
    private void requestOrderData(String orderSn) {
        OkHttpUtils.post().url("https://api.lessons.example/api/v1/problem-order-pay").addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("order_sn", orderSn)
                .id(4)
                .build()
                .execute(new MyCallBack(mContext, this, new OrderInfo()));
    }

    public static void start(Context context, String orderSn) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra("order_sn", orderSn);
        // The new-task flag lets callers start this screen from a context that is not an activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onSuccess(int requestCode, String tag, BaseBean bean) {

        switch (requestCode) {
            case 0:
                // Kept in the field so onViewClicked can later read the lecturer and the order
                // number; an empty bean or empty data returns early and leaves the screen
                // unfilled.
                data = (MyOrderDetailsInfo) bean;
                if (CheckUtils.isEmpty(data) || CheckUtils.isEmpty(data.getData())) {
                    return;
                }
                setTeacherDetails(data.getData());
                break;

            case 4:

                OrderInfo orderInfo = (OrderInfo) bean;
                if (CheckUtils.isEmpty(orderInfo) || CheckUtils.isEmpty(orderInfo.getData())) {
                    return;
                }
                // Each signing field is copied from the server response as it is; only
                // packageValue is fixed, to the constant the WeChat app-pay API expects.
                PayReq request = new PayReq();
                request.appId = orderInfo.getData().getAppid();
                //partnerid 合作伙伴id
                request.partnerId = orderInfo.getData().getPartnerid();
                //prepayid 预支付订单
                request.prepayId = orderInfo.getData().getPrepayid();
                request.packageValue = "Sign=WXPay";
                //随机字符串
                request.nonceStr = orderInfo.getData().getNoncestr();
                //时间戳
                request.timeStamp = orderInfo.getData().getTimestamp();
                //签名
                request.sign = orderInfo.getData().getSign();
                //发送支付请求到微信
                api.sendReq(request);
                break;
        }
    }

    /**
     * Maps the order status to the title and the button: "0" is unpaid with a pay button, "1" is
     * paid with a contact button, "2" is cancelled, and any other value, null included, is
     * expired. The last two states hide the button, the discount line and the divider. The label
     * set here is also what onViewClicked reads to pick its action.
     */
    private void setTeacherDetails(MyOrderDetailsInfo.DataBean data) {
        try {

            if ("0".equals(data.getOrder_info().getOrder_status())) {
                txtTabTitle.setText("未支付");
                mTvBtnType.setBackground(getResources().getDrawable(R.drawable.all_new_lv_bg_shape));
                mTvBtnType.setText("确认支付");
            } else if ("1".equals(data.getOrder_info().getOrder_status())) {
                txtTabTitle.setText("已支付");
                mTvBtnType.setBackground(getResources().getDrawable(R.drawable.all_new_orange_bg_shape));
                mTvBtnType.setText("开始联系");
            } else if ("2".equals(data.getOrder_info().getOrder_status())) {
                txtTabTitle.setText("已取消");
                mTvBtnType.setVisibility(View.GONE);
                mTvWithPreferentialAmount.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            } else {
                txtTabTitle.setText("已过期");
                mTvBtnType.setVisibility(View.GONE);
                mTvWithPreferentialAmount.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            }
            // Any exception in this block stops the remaining fields from being filled; an empty
            // cover list skips the image load.
            if (data.getLecturer().getCover() != null && !data.getLecturer().getCover().isEmpty()) {
                GlideLoader.loadUrlFixImage(mContext, data.getLecturer().getCover().get(0), mImgTeacherHead);
            }
            mTvConsultationType.setText(data.getConsult_way().getSku_title());
            mTvPayType.setText("微信支付");
            mTvTeacherName.setText(data.getLecturer().getName());
            mTvTeacherDesc.setText(data.getLecturer().getPosition());
            mTvOrderNum.setText(data.getOrder_info().getOrder_sn());
            mTvTime.setText(data.getOrder_info().getCreated_at());

            // Price, discount and paid amount are shown as the server sent them, each after a
            // currency sign; nothing is computed here, so the discount line and the subtotal
            // mirror the same two fields.
            mTvMoney.setText("￥ " + data.getOrder_info().getOrder_price());

            mTvDistrictMoney.setText("￥ " + data.getOrder_info().getDistrict_money());

            mPaymentMoney.setText("￥ " + data.getOrder_info().getPayment_money());

            mTvWithPreferentialAmount.setText("已优惠 ￥" + data.getOrder_info().getDistrict_money());
            mTvXiaoji.setText("￥" + data.getOrder_info().getPayment_money());

            // Shows at most three lecturer type tags, one per row layout in list order; for
            // example, five types show the first three. An empty list leaves all three rows as the
            // layout set them.
            if (data.getLecturer().getLecturer_types().size() == 1) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(data.getLecturer().getLecturer_types().get(0).getName());
            } else if (data.getLecturer().getLecturer_types().size() == 2) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(data.getLecturer().getLecturer_types().get(0).getName());

                mLyTwo.setVisibility(View.VISIBLE);
                mTvTwo.setText(data.getLecturer().getLecturer_types().get(1).getName());
            } else if (data.getLecturer().getLecturer_types().size() >= 3) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(data.getLecturer().getLecturer_types().get(0).getName());

                mLyTwo.setVisibility(View.VISIBLE);
                mTvTwo.setText(data.getLecturer().getLecturer_types().get(1).getName());

                mLyThree.setVisibility(View.VISIBLE);
                mTvThree.setText(data.getLecturer().getLecturer_types().get(2).getName());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int requestCode, String tag, String failMsg, BaseBean bean) {
        // Every failure shows the server message first, whichever request it was.
        UIUtils.showToast(failMsg);
        switch (requestCode) {
            case 0:
                // A failed detail request closes the screen, since there is nothing to show; a
                // failed pay request (id 4) leaves it open.
                finish();
                break;
        }
    }

    @OnClick(R.id.tv_btn_type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_type:

                // Guards against taps made before the details have loaded or after an empty
                // response.
                if (CheckUtils.isEmpty(data) || CheckUtils.isEmpty(data.getData())) {
                    break;
                }
                // The action is chosen from the button's current label, which setTeacherDetails
                // set from the order status: the paid label opens a C2C chat with the lecturer,
                // and any other label requests payment for this order.
                if ("开始联系".equals(mTvBtnType.getText().toString().trim())) {
                    // The lecturer's first cover image is passed as the chat avatar, or an empty
                    // string when the cover list is empty.
                    ChatActivity.navToChat(mContext, data.getData().getLecturer().getId(), TIMConversationType.C2C,
                            data.getData().getLecturer().getName(), data.getData().getLecturer().getCover().isEmpty()
                                    ? "" : data.getData().getLecturer().getCover().get(0));
                } else {
                    requestOrderData(data.getData().getOrder_info().getOrder_sn());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    //通知关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseOrder(ClosePayOrderView closePayOrderView) {
        // Ignored unless the shared flag is still 1; otherwise it opens the payment state screen
        // for this order with "0" and closes the details screen.
        if (BaseApplication.mFlage == 1) {
            OrderPayStateActivity.start(mContext, order_sn, "0");
            finish();
        }

    }

    //支付失败通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderPayFailure(OrderPayFailure orderPayFailure) {
        // Same hand-off as the close event, but it passes "1" when the payment failure event
        // arrives.
        if (BaseApplication.mFlage == 1) {
            OrderPayStateActivity.start(mContext, order_sn, "1");
            finish();
        }

    }
}
