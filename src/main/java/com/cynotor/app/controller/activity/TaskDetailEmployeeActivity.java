/*
 * A placeholder screen: layoutId returns layout id 0, and both network callbacks, success and
 * failure, ignore their input, so it reacts to no request result.
 */
package com.cynotor.app.controller.activity;

import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.model.BaseBean;

@Deprecated
public class TaskDetailEmployeeActivity extends BaseTitleActivity implements HttpReqCallBack  {

    @Override
    public int layoutId() {return 0;}

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {

    }

    @Override
    public void onFailure(int requestId, String code, String message, BaseBean baseBean) {

    }
}
