/* Stand-in for Tencent LiteAV's TXLivePushConfig (not served by any registry): pusher settings, kept. */
package com.tencent.rtmp;

/**
 * Stores each setting in a private field that nothing reads, while the SDK's pusher applies its
 * config.
 */
public class TXLivePushConfig {
    private boolean frontCamera = true;
    private int hardwareAcceleration;
    private boolean highResolutionCapture;
    private int videoBitrate;
    private int videoResolution;

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setHardwareAcceleration(int mode) {
        this.hardwareAcceleration = mode;
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
        this.highResolutionCapture = enable;
    }

    public void setVideoBitrate(int kbps) {
        this.videoBitrate = kbps;
    }

    public void setVideoResolution(int resolution) {
        this.videoResolution = resolution;
    }
}
