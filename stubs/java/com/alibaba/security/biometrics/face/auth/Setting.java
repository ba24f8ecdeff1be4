/* Stand-in for Alibaba's face-liveness SDK Setting (not served by any registry): the defaults that the liveness
   parameters fall back to (times in ms). */
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    public static boolean DEBUG = false;
    public static final String DEFAULT_THEME = "default";
    public static final int DEFAULT_TIMEOUT = 40000;
    public static final int DEFAULT_RETRY_TIMES_THRESHOLD = 3;
    public static final int DEFAULT_MINES_THRESHOLD = 3;
    public static final int DEFAULT_NOTFACE_THRESHOLD = 3;
    public static final float DEFAULT_ACTIVE_ACTION_THRESHOLD = 0.5f;
    public static final float DEFAULT_NOTACTIVE_ACTION_THRESHOLD = 0.5f;
    public static final float DEFAULT_YAW_THRESHOLD = 0.5f;
    public static final float DEFAULT_PITCH_THRESHOLD = 0.5f;
    public static final float DEFAULT_BRIGHTNESS_THRESHOLD = 50f;
}
