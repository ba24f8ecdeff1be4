/* Stand-in for Alibaba's face-liveness SDK FaceDetectCallback (not served by any registry): an auth callback that also
   hears each analysed frame. */
package com.alibaba.security.biometrics.face;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public interface FaceDetectCallback extends AuthContext.AuthCallback {
    void onFaceDetected(AuthContext context, FaceDetectResult result, FaceFrame frame);
}
