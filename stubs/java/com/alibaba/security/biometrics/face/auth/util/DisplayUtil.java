/* Stand-in for Alibaba's face-liveness SDK DisplayUtil (not served by any registry): a non-empty back-camera config
   switches to rotation mode (back camera); the angle is the usual sensor orientation of a portrait phone's camera in
   use (back 90, front 270). */
package com.alibaba.security.biometrics.face.auth.util;

import android.text.TextUtils;

public class DisplayUtil {
    private static String backCameraConfig;

    public static void setBackCameraConfig(String config) {
        backCameraConfig = config;
    }

    public static boolean isRotationMode() {
        return !TextUtils.isEmpty(backCameraConfig);
    }

    public static int getRotationAngle() {
        return isRotationMode() ? 90 : 270;
    }
}
