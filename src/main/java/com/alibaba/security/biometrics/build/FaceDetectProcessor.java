/*
 * Builds the liveness detector for face-detect-only requests. It accepts a context only when the
 * auth type is BIO_FACE and K_FACEDETECT_ONLY is true. getDetector lazily creates one
 * ConfigurableLivenessDetector per processor, with this processor's empty listener methods
 * receiving its results.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 刷脸活体检测处理器
 */
public class FaceDetectProcessor extends DetectProcessorBase implements LivenessDetector.DetectListener {

    protected LivenessDetector detector;

    @Override
    protected boolean matchesAuthType(AuthContext authContext) {
        if (authContext == null || authContext.getAuthParams() == null) {
            return false;
        }
        // A missing K_FACEDETECT_ONLY reads as false, so such requests are rejected here.
        return ((authContext.getAuthType() == AuthContext.AuthType.BIO_FACE) && (authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY") == true));
    }

    @Override
    public void onDetectResult(int resultCode, Bundle bundle) {

    }

    @Override
    public void onDetectTip(int resultCode, Bundle bundle) {

    }

    @Override
    public void onDetectProgress(int resultCode, Bundle bundle) {
    }

    @Override
    protected LivenessDetector getDetector(AuthContext authContext) {
        // Without NEON support no detector is made and null is returned.
        if (CpuUtil.supportsNeon()) {
            if (detector == null) {
                DetectConfig config = new DetectConfig();
                config.setThreshold(100.0F);
                config.setTimeout(60000L);
                //初始换活体识别检测器实例
                detector = new ConfigurableLivenessDetector(config);
                detector.setDetectListener(this);
                Bundle params = new Bundle();
                params.putFloat("validRegionTop", 0.15f);
                params.putFloat("validRegionBottom", 0.85f);
                boolean ret = detector.init(authContext.getContext(), params);
                // Init is tried a second time if the first attempt fails. If both fail, the field
                // is cleared so a later call starts afresh, and the exception goes to the caller.
                if (!ret) {
                    ret = detector.init(authContext.getContext(), params);
                }
                if (!ret) {
                    detector = null;
                    throw new RuntimeException("Unable to init FaceLivenessDetector");
                }
                // Reset and the AIMLESS type are applied only on first creation; a reused detector
                // keeps its current state.
                detector.reset();
                detector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
            }

            return detector;
        } else {
            return null;
        }
    }
}
