/* Stand-in for Alibaba's face-liveness SDK IFaceRecognizer (not served by any registry): the face-comparison engine's
   interface; status 0 = ready, 10004 = not initialised. No implementation exists in this build. */
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.os.Bundle;

public interface IFaceRecognizer {
    int getStatus();

    int init(Context context, Bundle params);

    FaceRecognitionResult recognize(byte[] imageData, int width, int height, int angle, byte[] templateData);
}
