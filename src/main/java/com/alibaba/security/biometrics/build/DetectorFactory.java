/*
 * Builds the liveness detector and the detection strategy from the face auth params.
 * createDetector copies each tuning value from the params bundle into a DetectConfig, using the
 * Setting default when a key is absent, and wraps the config in a ConfigurableLivenessDetector.
 * createStrategy turns an optional int array of detect-type ordinals into a fixed sequence, or
 * falls back to the default strategy.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;

public class DetectorFactory {
    public static LivenessDetector createDetector(FaceParamsHelper params) {
        // detector configured from the face params, falling back to the defaults in Setting
        DetectConfig config = new DetectConfig();
        // The maximum score is fixed at 100 here and is not read from the params.
        config.setMaxScore(100.0F);
        config.setTimeout((long) params.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        // Debug output follows the global LogUtil switch rather than a per-session parameter.
        config.setDebugEnabled(LogUtil.ENABLE);
        config.setActiveActionThreshold(
            params.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        config.setNotActiveActionThreshold(
            params.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
        config.setNotFaceThreshold(
            params.getParams().getInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD));
        config.setYawThreshold(
            params.getParams().getFloat("KEY_YAW_THRESHOLD", Setting.DEFAULT_YAW_THRESHOLD));
        config.setPitchThreshold(
            params.getParams().getFloat("KEY_PITCH_THRESHOLD", Setting.DEFAULT_PITCH_THRESHOLD));
        config.setCompressQuality(params.getParams().getInt("KEY_COMPRESS_QUALITY", 75));
        return new ConfigurableLivenessDetector(config);
    }

    public static DetectStrategy createStrategy(FaceParamsHelper params) {
        if (params.getParams().containsKey("K_STRATEGY")) {
            ArrayList<LivenessDetector.DetectType> types = new ArrayList<>();
            int[] ordinals = params.getParams().getIntArray("K_STRATEGY");
            // When the key is present but holds no array, control falls through to the default
            // strategy. Ordinals are mapped in array order, so the sequence runs the types in the
            // order the params give them.
            if (ordinals != null) {
                for (int ordinal : ordinals) {
                    types.add(LivenessDetector.DetectType.valueOf(ordinal));
                }
                return new DetectTypeSequence(types);
            }
        }
        return new DefaultDetectStrategy();
    }
}
