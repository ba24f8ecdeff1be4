/*
 * Wraps one support checker chosen once at construction: a rotation checker in rotation mode and
 * the camera checker otherwise. Both check and getErrorCode are forwarded to it, so a later change
 * of rotation mode does not switch checkers.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;

public class DelegatingSupportChecker implements CheckDialogHelper {

    CheckDialogHelper checker;

    public DelegatingSupportChecker(Context ctx) {
        if (DisplayUtil.isRotationMode()) {
            checker = new RotationSupportChecker(ctx);
        } else {
            checker = new CameraSupportChecker(ctx);
        }
    }

    @Override
    public int getErrorCode() {
        return checker.getErrorCode();
    }

    @Override
    public boolean check(Bundle extrasIn) {
        return checker.check(extrasIn);
    }
}
