/* Stand-in for Alibaba's face-liveness SDK FaceFrame (not served by any registry): one camera frame with what the
   detector found in it (DetectInfo) and its extra results. */
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public abstract class FaceFrame {
    protected DetectInfo detectInfo;
    protected Bundle exts;

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public void setDetectInfo(DetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    public Bundle getExts() {
        return exts;
    }

    public Rect getFaceSize() {
        return detectInfo != null ? detectInfo.getFaceSize() : null;
    }

    public boolean hasFace() {
        return facesDetected() > 0;
    }

    public abstract int facesDetected();

    public abstract RectF getFacePos();

    public abstract float getFaceQuality();

    public abstract byte[] getCroppedFaceImageData();

    public abstract byte[] getCroppedFaceImageData(int index);

    public abstract byte[] getCroppedFaceImageData(int index, Rect position);

    public abstract byte[] getCroppedFaceImageData(Rect position);

    public abstract int getImageAngle();

    public abstract byte[] getImageData();

    public abstract int getImageWidth();

    public abstract int getImageHeight();
}
