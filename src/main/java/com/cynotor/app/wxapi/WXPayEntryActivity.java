/*
 * Receives callbacks from the WeChat SDK. Each incoming intent, first or new, goes to the API,
 * which calls onReq or onResp. A pay response posts ClosePayOrderView on ERR_OK or OrderPayFailure
 * otherwise. Every response finishes the activity, and an intent the SDK cannot handle finishes it
 * at once.
 */
package com.cynotor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynotor.app.constant.Constant;
import com.cynotor.app.eventbus.ClosePayOrderView;
import com.cynotor.app.eventbus.OrderPayFailure;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: a paid order closes the screens that wait for it
 * (ClosePayOrderView), any other answer tells them it failed (OrderPayFailure).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built once per instance and reused by onNewIntent.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new ClosePayOrderView());
            } else {
                EventBus.getDefault().post(new OrderPayFailure());
            }
        }
        finish();
    }
}
