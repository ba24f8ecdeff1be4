/* Stand-in for Tencent LiteAV's CaptureCallback (not served by any registry): the listener ScreenEncoder hands to
   ScreenCaptureManager; this stand-in captures nothing, so nothing is called on it. */
package com.tencent.liteav.basic.listener;

public interface CaptureCallback {
}
