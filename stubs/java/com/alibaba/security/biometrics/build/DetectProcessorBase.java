/* Stand-in for Alibaba's face-liveness SDK DetectProcessorBase (not served by any registry): a face-auth handler that
   runs one still image (K_IMG_DATA, K_IMG_WIDTH, K_IMG_HEIGHT, K_IMG_ROTATION) through its detector and passes what the
   detector reports on to onDetectResult (faces found) and onDetectTip (messages). */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public abstract class DetectProcessorBase extends AuthHandler implements LivenessDetector.DetectListener {
    public DetectProcessorBase() {
        authType = AuthContext.AuthType.BIO_FACE;
    }

    protected abstract LivenessDetector getDetector(AuthContext authContext);

    public abstract void onDetectResult(int resultCode, Bundle bundle);

    public abstract void onDetectTip(int resultCode, Bundle bundle);

    public abstract void onDetectProgress(int resultCode, Bundle bundle);

    @Override
    protected boolean doAuth(AuthContext context) {
        LivenessDetector detector = getDetector(context);
        if (detector == null) return false;
        Bundle params = context.getAuthParams();
        return detector.doDetect(params.getByteArray("K_IMG_DATA"), params.getInt("K_IMG_WIDTH"),
                params.getInt("K_IMG_HEIGHT"), params.getInt("K_IMG_ROTATION"), params);
    }

    @Override
    public void onFrameDetected(long requestCode, FaceFrame frame) {
        onDetectResult(frame != null ? frame.facesDetected() : 0, new Bundle());
    }

    @Override
    public void onMessage(int what, Bundle data) {
        onDetectTip(what, data);
    }
}
