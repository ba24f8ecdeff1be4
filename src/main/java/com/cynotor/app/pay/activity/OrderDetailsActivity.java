/*
 * Shows one offline-course order and starts a WeChat app payment for it. onCreate looks at two
 * extras. A non-empty orderId creates an order (request id 0), and the order_sn in that reply then
 * fetches the details (id 1). A non-empty order_sn fetches the details directly. The details fill
 * the views and replace orderSn. The pay button sends that orderSn (id 2), and the signed fields
 * in the reply go to IWXAPI.sendReq. EventBus events can close the screen or report a failed
 * payment while it is registered, from onCreate until onDestroy.
 */
package com.cynotor.app.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClosePayOrderView;
import com.cynotor.app.eventbus.OrderPayFailure;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.pay.model.OrderBean;
import com.cynotor.app.pay.model.OrderDetailInfoBean;
import com.cynotor.app.pay.model.PayBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseTitleActivity implements HttpReqCallBack{

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.bt_pay)
    TextView bt_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Both start as "" but may become null, because getStringExtra returns null when an extra is
     * missing. orderSn is whatever the intent gave until setOrderInfo overwrites it with the
     * server's value, and getPayInfo sends its current value.
     */
    private String orderId = "";
    private String orderSn = "";
    /**
     * Created only in getOrderInfo, so it stays null for the create and pay requests. That is why
     * every dismiss checks for null first.
     */
    private MyLoadProgressDialog mDialog;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be registered for the two @Subscribe methods to receive events. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            // Both null and "" skip order creation. If both extras are present, a create request
            // and a detail request both start.
            if (!"".equals(orderId) && orderId != null) {
                generateOrder();
            }
            orderSn = getIntent().getStringExtra("order_sn");
            if (!"".equals(orderSn) && orderSn != null) {
                getOrderInfo(orderSn);
            }
        }
        // Assigned before the user can press the pay button, so it is ready when a case 2 reply
        // arrives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initTitle();
        initData();
    }

    private void initTitle() {
        txtTabTitle.setText("订单详情");
    }

    private void initData() {
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPayInfo();
            }
        });
    }

    /**
     * Also copies the server's order_sn into orderSn, so a later payment uses that number. For
     * example, a price of "12.5" shows "¥12.5元 确认支付" on the button. The pay button shows only when
     * order_status is exactly "0". Any other value, including null, hides it.
     */
    private void setOrderInfo(OrderDetailInfoBean bean) {
        orderSn = bean.getData().getOrder_sn();
        bt_pay.setText("¥"+bean.getData().getOffline().getPrice()+"元 确认支付");
        tv_price.setText("¥"+bean.getData().getOffline().getPrice());
        tv_no.setText("订单编号："+bean.getData().getOrder_sn());
        tv_number.setText(bean.getData().getCreated_at());
        tv_course_name.setText(bean.getData().getOffline().getTitle());
        if ("0".equals(bean.getData().getOrder_status())) {
            bt_pay.setVisibility(View.VISIBLE);
        } else {
            bt_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down so the dialog does not outlive its window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * The courseId argument travels as the "orderId" extra. Passing null or "" for either argument
     * skips that step in onCreate. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
     * screen.
     */
    public static void start(Context context, String courseId, String orderSn) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", courseId);
        intent.putExtra("order_sn", orderSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Request id 0 is how onSuccess recognises this reply and casts it to OrderBean, matching the
     * instance passed here. No progress dialog is shown for this call.
     */
    public void generateOrder() {
        OkHttpUtils.post().url("https://api.shop.example/api/v1/offline-course-buy")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("offline_id", orderId)
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new OrderBean()));
    }

    /**
     * Runs on the main thread and closes the screen when a ClosePayOrderView event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseOrder(ClosePayOrderView payOrderView) {
        finish();
    }

    /**
     * Request id 1. The dialog shown here is dismissed by whichever of onSuccess or onFailure
     * runs.
     */
    public void getOrderInfo(String orderSN) {
        mDialog = new MyLoadProgressDialog(this);
        mDialog.show();
        OkHttpUtils.post().url("https://api.shop.example/api/v1/offline-order-details")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("order_sn", orderSN)
                .id(1)
                .build()
                .execute(new MyCallBack(this, this, new OrderDetailInfoBean()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderPayFailure(OrderPayFailure payFailure) {
        UIUtils.showToast("支付失败");
    }

    /**
     * Sends the current orderSn, which is the server's value once details have loaded. Request id
     * 2 routes the reply to the payment branch.
     */
    public void getPayInfo() {
        OkHttpUtils.post().url("https://api.shop.example/api/v1/offline-course-pay")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("order_sn", orderSn)
                .id(2)
                .build()
                .execute(new MyCallBack(this, this, new PayBean()));
    }

    /**
     * Only hides the dialog. No message is shown and the pay button keeps its state, so pressing
     * it again sends a new pay request.
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The request id chooses the branch, and an unknown id is ignored. Each branch acts only when
     * both the bean and its data are non-null and non-empty according to CheckUtils.
     */
    @Override
    public void onSuccess(int id, String info, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0:
                OrderBean orderBean = (OrderBean) bean;
                if (!CheckUtils.isEmpty(orderBean) && !CheckUtils.isEmpty(orderBean.getData())) {
                    // Chains creation into the detail fetch, so a fresh order shows its details
                    // without a second intent.
                    getOrderInfo(orderBean.getData().getOrder_sn());
                }
                break;
            case 1:
                OrderDetailInfoBean orderDetailInfoBean = (OrderDetailInfoBean) bean;
                if (!CheckUtils.isEmpty(orderDetailInfoBean) && !CheckUtils.isEmpty(orderDetailInfoBean.getData())) {
                    setOrderInfo(orderDetailInfoBean);
                }
                break;
            case 2:
                PayBean payBean = (PayBean) bean;
                if (!CheckUtils.isEmpty(payBean) && !CheckUtils.isEmpty(payBean.getData())) {
                    PayReq request = new PayReq();
                    request.appId = payBean.getData().getAppid();
                    request.partnerId = payBean.getData().getPartnerid();
                    request.prepayId = payBean.getData().getPrepayid();
                    // The package value is fixed. Every other PayReq field is copied unchanged
                    // from the server reply, because the signature covers those values.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = payBean.getData().getNoncestr();
                    request.timeStamp = payBean.getData().getTimestamp();
                    request.sign = payBean.getData().getSign();
                    // The payment outcome is not returned here. This screen only reacts to the
                    // EventBus events above.
                    api.sendReq(request);
                }
                break;
        }
    }
}
