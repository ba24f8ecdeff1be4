/*
 * Holds an ordered copy of detection types and hands out leading slices of it.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.LinkedList;
import java.util.List;

public class DetectTypeSequence implements DetectStrategy {

    List<DetectType> detectTypes = new LinkedList<DetectType>();

    public DetectTypeSequence(List<DetectType> detectTypes) {
        // The given list is copied, so later changes to it do not reach this sequence.
        // getDetectTypes, however, returns the internal list itself.
        this.detectTypes.addAll(detectTypes);
    }

    public List<DetectType> getDetectTypes() {
        return detectTypes;
    }

    @Override
    public List<DetectType> takeFirst(int n) {
        // Always returns a new list. When n is smaller than the size it holds the first n entries,
        // otherwise it is a full copy. An n of zero or less gives an empty list.
        if (n < this.detectTypes.size()) {
            List<DetectType> newSequence = new LinkedList<DetectType>();
            for (int i = 0; i < n; i++) {
                newSequence.add(this.getDetectTypes().get(i));
            }
            return newSequence;
        } else {
            return new LinkedList<DetectType>(detectTypes);
        }
    }

}
