/* Stand-in for Alibaba's face-liveness SDK FaceLivenessActivity, its liveness screen (not served by any registry): there
   is no face engine in this build, so the screen answers at once with error 1009 (detector could not be initialised)
   through the SDK's result broadcast and closes; nobody passes liveness. */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.build.FaceBaseActivity;

public class FaceLivenessActivity extends FaceBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) sendResponse(1009);
    }
}
