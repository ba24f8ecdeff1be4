/* Stand-in for Alibaba's face-liveness SDK LivenessDetector (not served by any registry): the face engine's interface,
   with its action types and failure types. The only implementation here, build.ConfigurableLivenessDetector, has no
   engine and detects nothing. */
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.List;

public interface LivenessDetector {
    enum DetectType {
        NONE, DONE, AIMLESS, KEEP_STILL, BLINK, MOUTH, POS_YAW, POS_PITCH, POS_PITCH_UP, POS_PITCH_DOWN,
        BLINK_STILL, MOUTH_STILL, YAW_STILL, PITCH_STILL;

        public int getValue() {
            return ordinal();
        }

        public static DetectType valueOf(int value) {
            for (DetectType type : values()) {
                if (type.getValue() == value) return type;
            }
            return NONE;
        }
    }

    enum DetectFailedType {
        UNKNOWN, TIMEOUT;

        public int getValue() {
            return ordinal();
        }
    }

    interface DetectListener {
        void onFrameDetected(long requestCode, FaceFrame frame);

        void onMessage(int what, Bundle data);

        /* null leaves the next action to the detector */
        default DetectType getNextDetectType(FaceFrame frame, DetectType previous) {
            return null;
        }
    }

    boolean init(Context context, Bundle params);

    void setDetectListener(DetectListener listener);

    void reset();

    void changeDetectType(DetectType type);

    boolean doDetect(byte[] data, int width, int height, int angle);

    boolean doDetect(byte[] data, int width, int height, int angle, Bundle params);

    List<FaceFrame> getValidFrame();

    Rect getImageFaceSize();

    byte[] getOriginImage();

    byte[] getQualityImage();

    byte[] getGlobalImage();

    byte[] getLocalImage();

    void release();
}
