/* Stand-in for Alibaba's face-liveness SDK DefaultDetectStrategy (not served by any registry): blink, open mouth, turn
   and nod, in a new random order for each run. */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DefaultDetectStrategy implements DetectStrategy {
    @Override
    public List<DetectType> takeFirst(int n) {
        List<DetectType> types = new LinkedList<DetectType>(
                Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW, DetectType.POS_PITCH));
        Collections.shuffle(types, new SecureRandom());
        return new DetectTypeSequence(types).takeFirst(n);
    }
}
