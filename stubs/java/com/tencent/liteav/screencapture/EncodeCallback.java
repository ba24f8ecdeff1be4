/* Stand-in for Tencent LiteAV's EncodeCallback (not served by any registry): what ScreenEncoder reports to its user. */
package com.tencent.liteav.screencapture;

import javax.microedition.khronos.egl.EGLContext;

public interface EncodeCallback {
    void onStartResult(int code, EGLContext eglContext);

    void onFrame(int format, int textureId, int width, int height, long timestamp);

    void onStopped(Object extra);
}
