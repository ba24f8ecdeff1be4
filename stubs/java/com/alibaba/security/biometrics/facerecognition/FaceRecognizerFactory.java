/* Stand-in for Alibaba's face-liveness SDK FaceRecognizerFactory (not served by any registry): there is no
   face-comparison engine in this build, so it hands out none and no face is ever recognised. */
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognizerFactory {
    public static IFaceRecognizer getInstance() {
        return null;
    }
}
