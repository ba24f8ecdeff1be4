/* Stand-in for Alibaba's face-liveness SDK ActivityCallback (not served by any registry): how the liveness service hands
   its final result code (0 = success) to the screen. */
package com.alibaba.security.biometrics.build;

public interface ActivityCallback {
    void sendResponse(int errorCode);

    default void onResult(int errorCode) {
        sendResponse(errorCode);
    }
}
