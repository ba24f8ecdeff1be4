/* Stand-in for Tencent LiteAV's ScreenCaptureManager (not served by any registry): would mirror the screen into the
   encoder's surface through a MediaProjection, but nothing in this app obtains the user's screen-capture consent, so no
   capture is started and the surface gets no frames. */
package com.tencent.liteav.screencapture;

import android.content.Context;
import android.view.Surface;

import com.tencent.liteav.basic.listener.CaptureCallback;

public class ScreenCaptureManager {
    private static final ScreenCaptureManager instance = new ScreenCaptureManager();

    private Context context;
    private CaptureCallback callback;
    private Surface surface;

    public static ScreenCaptureManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(CaptureCallback callback) {
        this.callback = callback;
    }

    public void startCapture(Surface surface, int width, int height) {
        this.surface = surface;
    }

    public void stopCapture(Surface surface) {
        if (this.surface == surface) this.surface = null;
    }
}
