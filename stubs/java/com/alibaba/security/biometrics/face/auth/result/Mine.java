/* Stand-in for Alibaba's face-liveness SDK Mine (not served by any registry): one failed attempt at an action: its
   failure type and time. */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class Mine implements Serializable {
    private final int type;
    private final long time;

    public Mine(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
