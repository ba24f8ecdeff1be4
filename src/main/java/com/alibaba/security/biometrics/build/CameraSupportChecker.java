/*
 * Decides whether the device can run camera capture and records the reason for a failure in an
 * error code that getErrorCode returns. The steps run in order: NEON support, then a listed CPU
 * ABI, then x86 only if the extras enable it, then camera permission, then a camera facing the
 * side chosen by the display's rotation mode. The first failing step sets the code and stops the
 * checks, and success leaves the code at 0.
 */
package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class CameraSupportChecker implements CheckDialogHelper {
    private Context context;
    private int     errorCode;

    public CameraSupportChecker(Context context) {
        this.context = context;
    }

    private boolean checkEnvironment(Bundle extrasIn) {
        boolean isCanUse = false;
        // Reset on each call, so a code left by an earlier failed check does not survive a later
        // pass.
        errorCode = 0;

        if (CpuUtil.supportsNeon()) {
            // 正常情况下，当前设备理论上支持NEON汇编加速，即支持arm-v7 CPU架构
            LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:" + Build.CPU_ABI2);
            // Any ABI other than these four fails with 154, even on a device that supports NEON.
            if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI)
                    && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                    && !"x86".equalsIgnoreCase(Build.CPU_ABI)
                    && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
                errorCode = 154;
            } else if ((extrasIn == null
                        || !extrasIn.getBoolean("KEY_SUPPORT_X86", false))
                        && CpuUtil.isX86()) {
                // x86 only allowed when explicitly enabled
                errorCode = 154;
            } else {
                if (!hasCameraPermission()) {
                    errorCode = 102;
                } else if (!hasCameraFacing(DisplayUtil.isRotationMode())) {
                    errorCode = 103;
                } else {
                    isCanUse = true;
                }
            }
        } else  {
            errorCode = 170;
            LogUtil.i("!supportNEON()" + errorCode);
        }

        LogUtil.i("check mErrorCode:" + errorCode);
        return isCanUse;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean check(Bundle extrasIn) {
        return checkEnvironment(extrasIn);
    }

    protected boolean hasCameraFacing(boolean checkBackCamera) {
        boolean mCan = false;
        boolean mNeedCatch = false;
        int mCount = 0;
        Throwable mE = null;
        LogUtil.d("checkBackCamera=" + checkBackCamera);
        try {
            // On Froyo and below the camera count stays 0, so no camera is found and the method
            // returns false.
            int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
            if (currentapiVersion > Build.VERSION_CODES.FROYO) {
                mCount = Camera.getNumberOfCameras();
            }
        } catch (Throwable e) {
            mE = e;
            mNeedCatch = true;
        }

        // An error while counting cameras is logged and treated as having no matching camera.
        if (mNeedCatch) {
            LogUtil.e(mE.toString());
            return mCan;
        }

        try {

            for (int i = 0; i < mCount; i++) {
                // A failure reading one camera's info skips only that camera, and the loop moves
                // on to the next.
                try {

                    CameraInfo info = new CameraInfo();
                    Camera.getCameraInfo(i, info);

                    if (!checkBackCamera && info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        return true;
                    } else if (checkBackCamera && info.facing == CameraInfo.CAMERA_FACING_BACK) {
                        return true;
                    }
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ee) {
            mE = ee;
            LogUtil.e(mE.toString());
        }

        return mCan;
    }

    protected boolean hasCameraPermission() {
        return PermissionUtil.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
