package com.cynotor.app.callback.netcallback;

import com.cynotor.app.model.BaseBean;

public interface HttpReqCallBack {

    /**
     * @param id   the request id given to the builder
     * @param json the raw reply
     * @param bean the reply parsed into the bean passed with the request
     */
    void onSuccess(int id, String json, BaseBean bean);

    /**
     * @param id   the request id given to the builder
     * @param code the server's code, or "" when no valid reply arrived
     * @param info the server's message, or the network error text
     * @param bean the parsed reply, or the bean passed with the request
     */
    void onFailure(int id, String code, String info, BaseBean bean);
}
