/* Stand-in for the state object of Alibaba's face-liveness SDK session (not served by any registry): the liveness run's
   DetectionState under the names the service uses (phase, action list, action index and count, camera angle). */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.List;

public class FaceState extends DetectionState {
    public int getCurrentPhase() {
        return getState();
    }

    public void setCurrentPhase(int phase) {
        setState(phase);
    }

    public List<DetectType> getActionList() {
        return getDetectTypes();
    }

    public void setActionList(List<DetectType> actions) {
        setDetectTypes(actions);
    }

    public int getActionIndex() {
        return getCurrentIndex();
    }

    public int getActionCount() {
        return getDetectTypeCount();
    }

    public boolean isDetecting() {
        return isStarted();
    }

    public DetectType nextDetectType() {
        return advance();
    }

    public int getCameraAngle() {
        return getRotationAngle();
    }

    public void release() {
        stop();
        clearDetectTypes();
    }
}
