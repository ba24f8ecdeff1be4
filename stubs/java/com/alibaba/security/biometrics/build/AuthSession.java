/* Stand-in for Alibaba's face-liveness SDK session (not served by any registry): the one liveness run in progress: its
   state, result record, counters and best frame. reset() starts a new run (new serial) and keeps the retry count, the
   extras and the surface state. */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public class AuthSession {
    private static final AuthSession INSTANCE = new AuthSession();

    private final Bundle extras = new Bundle();
    private final DetectionState stepState = new DetectionState();
    private FaceState faceState = new FaceState();
    private LivenessResult livenessResult;
    private LivenessResult detectResult;
    private ActionResult actionResult;
    private FaceFrame bestFrame;
    private byte[] resultImage;
    private int retryTimes, mineTimes, frameCount, blinkTimes, detectSerial, actionStep;
    private int frameWidth, frameHeight, algorithmFailReason, lastFailedType, errorCode;
    private long recognizeStartTime;
    private boolean everDetected, surfaceReady;

    public static AuthSession getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        faceState = new FaceState();
        livenessResult = null;
        detectResult = null;
        actionResult = null;
        bestFrame = null;
        resultImage = null;
        mineTimes = 0;
        frameCount = 0;
        blinkTimes = 0;
        actionStep = 0;
        algorithmFailReason = 0;
        lastFailedType = 0;
        errorCode = 0;
        recognizeStartTime = 0;
        everDetected = false;
        detectSerial++;
    }

    public FaceState getFaceState() {
        return faceState;
    }

    public DetectionState getStepState() {
        return stepState;
    }

    public Bundle getExtras() {
        return extras;
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public void setLivenessResult(LivenessResult livenessResult) {
        this.livenessResult = livenessResult;
    }

    public LivenessResult getDetectResult() {
        return detectResult;
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
    }

    public FaceFrame getBestFrame() {
        return bestFrame;
    }

    public void setBestFrame(FaceFrame bestFrame) {
        this.bestFrame = bestFrame;
    }

    public void setResultImage(byte[] resultImage) {
        this.resultImage = resultImage;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getMineTimes() {
        return mineTimes;
    }

    public void increaseMineTimes() {
        mineTimes++;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getBlinkTimes() {
        return blinkTimes;
    }

    public int getDetectSerial() {
        return detectSerial;
    }

    public void setActionStep(int actionStep) {
        this.actionStep = actionStep;
    }

    /* 1-based number of the action in progress */
    public int getActionNumber() {
        return faceState.getActionIndex() + 1;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setAlgorithmFailReason(int algorithmFailReason) {
        this.algorithmFailReason = algorithmFailReason;
    }

    public void setLastFailedType(int lastFailedType) {
        this.lastFailedType = lastFailedType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getRecognizeStartTime() {
        return recognizeStartTime;
    }

    public void setRecognizeStartTime(long recognizeStartTime) {
        this.recognizeStartTime = recognizeStartTime;
    }

    public boolean isEverDetected() {
        return everDetected;
    }

    public void setEverDetected(boolean everDetected) {
        this.everDetected = everDetected;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void setSurfaceReady(boolean surfaceReady) {
        this.surfaceReady = surfaceReady;
    }
}
