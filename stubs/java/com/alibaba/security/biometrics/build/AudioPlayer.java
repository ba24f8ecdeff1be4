/* Stand-in for Alibaba's face-liveness SDK AudioPlayer (not served by any registry): plays the spoken prompt of an
   action, given as a raw resource id. */
package com.alibaba.security.biometrics.build;

public interface AudioPlayer {
    boolean isPlaying();

    void play(int rawId);

    void stop();
}
