/* Stand-in for Alibaba's face-liveness SDK DetectStrategy (not served by any registry): which liveness actions a run
   asks for, in order. */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.List;

public interface DetectStrategy {
    List<DetectType> takeFirst(int n);

    default List<DetectType> buildActionList(int count) {
        return takeFirst(count);
    }
}
