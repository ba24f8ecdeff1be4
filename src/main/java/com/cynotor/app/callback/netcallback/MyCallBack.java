/*
 * Adapts the HTTP string callback to HttpReqCallBack. Transport errors and replies that fail to
 * parse or lack a code go to onFailure with the net_err message. A parsed reply with code "1000"
 * goes to onSuccess, and any other code goes to onFailure with the server's code and info.
 */
package com.cynotor.app.callback.netcallback;

import android.content.Context;

import com.cynotor.app.R;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.UIUtils;

import okhttp3.Call;

public class MyCallBack extends MyStringCallback {

    public Context context;
    public HttpReqCallBack callBack;
    private ResponseBean resParams;

    public MyCallBack(Context context, HttpReqCallBack callBack, ResponseBean resParams) {
        this.context = context;
        this.callBack = callBack;
        this.resParams = resParams;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // With no listener or no context, the result is silently dropped.
        if (callBack == null || context == null)
            return;
        callBack.onFailure(id, "", UIUtils.getString(R.string.net_err), resParams);
    }

    @Override
    public void onResponse(String response, int id) {
        if (callBack == null || context == null)
            return;
        // The parsed reply replaces resParams, so later reports pass the parsed object rather than
        // the one given to the constructor.
        resParams = JsonUtils.jsonToObject(response, resParams);
        if (CheckUtils.isEmpty(resParams) || CheckUtils.isEmpty(resParams.getCode())) {
            callBack.onFailure(id, "", UIUtils.getString(R.string.net_err), resParams);
            return;
        }
        String code = resParams.getCode();
        // 1000: 请求成功, 1003: token失效
        if (code.equals("1000")) {
            callBack.onSuccess(id, response, resParams);
        } else if (code.equals("1003")) {
            // On token expiry the app-wide token handling runs first, and the failure is still
            // reported to the listener afterwards.
            UIUtils.tokenErr(context);
            callBack.onFailure(id, resParams.getCode(), resParams.getInfo(), resParams);
        } else {
            callBack.onFailure(id, resParams.getCode(), resParams.getInfo(), resParams);
        }
    }
}
