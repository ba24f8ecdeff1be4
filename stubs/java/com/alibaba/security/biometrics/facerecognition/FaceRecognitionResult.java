/* Stand-in for Alibaba's face-liveness SDK FaceRecognitionResult (not served by any registry): a comparison's result
   code (0 = compared) and score. */
package com.alibaba.security.biometrics.facerecognition;

public interface FaceRecognitionResult {
    int getResult();

    float getScore();
}
