/* Stand-in for Alibaba's face-liveness SDK RotationSupportChecker (not served by any registry): the device check for
   rotation mode, which needs a back camera. */
package com.alibaba.security.biometrics.build;

import android.content.Context;

public class RotationSupportChecker extends CameraSupportChecker {
    public RotationSupportChecker(Context context) {
        super(context);
    }

    @Override
    protected boolean hasCameraFacing(boolean checkBackCamera) {
        return super.hasCameraFacing(true);
    }
}
