/*
 * Base for live-streaming screens that combines photo capture, runtime-permission handling and
 * network-change notifications. onCreate sets up the photo helper before the superclass runs,
 * keeps the screen on, and registers an observer that forwards connectivity changes to two
 * abstract hooks that subclasses implement. onDestroy unregisters that observer. Activity results,
 * saved state and permission results are relayed to the photo helper and PermissionManager, with a
 * pending call parked in invokeParam between invoke and the permission result.
 */
package com.cynotor.app.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.WindowManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.utils.netStateLib.NetChangeObserver;
import com.cynotor.app.utils.netStateLib.NetStateReceiver;
import com.cynotor.app.utils.netStateLib.NetUtils;

public abstract class BaseLiveActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    protected static final String TAG = BaseLiveActivity.class.getSimpleName();

    public TakePhoto takePhoto;

    private InvokeParam invokeParam;

    protected NetChangeObserver mNetChangeObserver = null; //  注册网络变化广播观察者

    /**
     * Creates the TakePhoto lazily on the first call, wrapping a TakePhotoImpl in the library's
     * invocation handler with this activity as the InvokeListener; later calls return that same
     * instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Keeps the call only when the check answers WAIT, so onRequestPermissionsResult can hand it
     * back once the user has answered; other answers leave any earlier invokeParam untouched.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Going through getTakePhoto here makes sure the helper exists and receives the saved
        // state before the base activity's own setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Turns the display on when this window shows and stops it sleeping while the activity is
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 注册网络变化广播观察者
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                BaseLiveActivity.this.onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                BaseLiveActivity.this.onNetworkDisConnected();
            }
        };
        // 注册网络变化观察者
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    protected void onDestroy() {
        // Removes the same observer registered in onCreate, so network changes no longer call into
        // a destroyed activity.
        NetStateReceiver.unRegisterObserver(mNetChangeObserver);
        super.onDestroy();
    }

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into a permission type and passes it, with the parked
        // invokeParam, back to PermissionManager, using this activity as the listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        // These default photo callbacks only log; subclasses override them to act on the result.
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }


}
