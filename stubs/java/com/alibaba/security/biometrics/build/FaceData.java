/* Stand-in for Alibaba's face-liveness SDK FaceData (not served by any registry): the raw values the face engine gives
   for one face (rect, 24+ landmark coordinates, scores) and its check result. */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;

public class FaceData {
    public static class CheckResult {
        private final int value;

        public CheckResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public boolean hasFace;
    public Rect faceSize = new Rect();
    public float[] landmarks = new float[24];
    public float brightness, faceQuality, staticQuality, pitchScore, yawScore, mouthScore, blinkScore, landmarkScore,
            brightDiff, backHightlight, faceSpeed;
    private CheckResult checkResult = new CheckResult(0);

    public CheckResult getCheckResult() {
        return checkResult;
    }
}
