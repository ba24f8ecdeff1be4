/* Stand-in for Alibaba's face-liveness SDK CameraMgr (not served by any registry): no camera is opened in this build, so
   the preview size it reports is 0 x 0. */
package com.alibaba.security.biometrics.face.auth.camera;

public class CameraMgr {
    private static final CameraMgr INSTANCE = new CameraMgr();
    private int previewWidth, previewHeight;

    public static CameraMgr getInstance() {
        return INSTANCE;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
