/* Stand-in for Alibaba's face-liveness SDK ConfigurableLivenessDetector, the native face engine (not served by any
   registry): there is no engine in this build. init answers false (the callers then report that the detector could not
   be initialised), no frame is analysed, no face is found and no image is produced, so liveness never passes. */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.Collections;
import java.util.List;

public class ConfigurableLivenessDetector implements LivenessDetector {
    private final DetectConfig config;
    private DetectListener listener;
    private DetectType detectType = DetectType.NONE;

    public ConfigurableLivenessDetector(DetectConfig config) {
        this.config = config;
    }

    @Override
    public boolean init(Context context, Bundle params) {
        LogUtil.e("no face liveness engine in this build: detector not initialised");
        return false;
    }

    @Override
    public void setDetectListener(DetectListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        detectType = DetectType.NONE;
    }

    @Override
    public void changeDetectType(DetectType type) {
        detectType = type;
    }

    @Override
    public boolean doDetect(byte[] data, int width, int height, int angle) {
        return false;
    }

    @Override
    public boolean doDetect(byte[] data, int width, int height, int angle, Bundle params) {
        return false;
    }

    @Override
    public List<FaceFrame> getValidFrame() {
        return Collections.emptyList();
    }

    @Override
    public Rect getImageFaceSize() {
        return null;
    }

    @Override
    public byte[] getOriginImage() {
        return null;
    }

    @Override
    public byte[] getQualityImage() {
        return null;
    }

    @Override
    public byte[] getGlobalImage() {
        return null;
    }

    @Override
    public byte[] getLocalImage() {
        return null;
    }

    @Override
    public void release() {
        listener = null;
    }
}
