/* Stand-in for Alibaba's face-liveness SDK CameraSurfaceView (not served by any registry): only its listener, the
   callbacks of the camera preview surface and of the detection it feeds. */
package com.alibaba.security.biometrics.face.auth.widget;

import android.hardware.Camera;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class CameraSurfaceView {
    public interface Listener {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

        void onPreviewStarted();

        void onPreviewFrame(byte[] data, Camera camera);

        void onError(int errorCode, Bundle data);

        LivenessDetector.DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType type);
    }
}
