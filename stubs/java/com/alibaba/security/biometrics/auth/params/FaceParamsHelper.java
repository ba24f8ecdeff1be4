/* Stand-in for Alibaba's face-liveness SDK FaceParamsHelper (not served by any registry): the liveness parameters as a
   Bundle, the defaults from Setting overlaid with the caller's values. */
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.Setting;

public class FaceParamsHelper {
    private final Bundle params = new Bundle();

    public static FaceParamsHelper explain(Bundle authParams) {
        FaceParamsHelper helper = new FaceParamsHelper();
        helper.initDefault();
        if (authParams != null) {
            helper.params.putAll(authParams);
        }
        return helper;
    }

    public void initDefault() {
        params.putInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT);
        params.putInt("K_RT_THRESHOLD", Setting.DEFAULT_RETRY_TIMES_THRESHOLD);
        params.putInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD);
        params.putInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD);
        params.putInt("KEY_ACTION_COUNT", 2);
        params.putBoolean("KEY_STEP_ADJUST", true);
    }

    public Bundle getParams() {
        return params;
    }

    public String getAppID() {
        return params.getString("K_APP_ID");
    }

    public String getDeviceID() {
        return params.getString("K_DEVICE_ID");
    }

    public String getSceneID() {
        return params.getString("K_SCENE_ID");
    }

    public String getUserID() {
        return params.getString("K_USER_ID");
    }
}
