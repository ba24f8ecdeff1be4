/* Stand-in for Alibaba's face-liveness SDK DetectConfig (not served by any registry): the thresholds a detector is made
   with. */
package com.alibaba.security.biometrics.build;

public class DetectConfig {
    long timeout;
    float maxScore, threshold, activeActionThreshold, notActiveActionThreshold, yawThreshold, pitchThreshold;
    int notFaceThreshold, compressQuality;
    boolean debugEnabled;

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setActiveActionThreshold(float activeActionThreshold) {
        this.activeActionThreshold = activeActionThreshold;
    }

    public void setNotActiveActionThreshold(float notActiveActionThreshold) {
        this.notActiveActionThreshold = notActiveActionThreshold;
    }

    public void setNotFaceThreshold(int notFaceThreshold) {
        this.notFaceThreshold = notFaceThreshold;
    }

    public void setYawThreshold(float yawThreshold) {
        this.yawThreshold = yawThreshold;
    }

    public void setPitchThreshold(float pitchThreshold) {
        this.pitchThreshold = pitchThreshold;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
