/* Stand-in for Alibaba's face-liveness SDK SupportChecker (not served by any registry): checks that the device can run
   liveness; getErrorCode tells why not. */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

public interface SupportChecker {
    boolean check(Bundle params);

    int getErrorCode();
}
