/* Stand-in for the Bugly copy bundled in the Tencent IM SDK (com.tencent.bugly.imsdk, not served by any registry; the
   served Bugly crashreport AAR has no such package): the app facts its crash-log writer reads. No native log handler is
   installed here. */
package com.tencent.bugly.imsdk.crashreport.common.info;

import android.content.Context;

public class CommonAppInfo {
    private static CommonAppInfo current;

    public final String moduleName;
    public NativeLogHandler nativeLogHandler;

    public interface NativeLogHandler {
        boolean appendLogToNative(String level, String tag, String content);
    }

    private CommonAppInfo(Context context) {
        moduleName = context.getPackageName();
    }

    public static synchronized CommonAppInfo getInstance(Context context) {
        if (current == null) current = new CommonAppInfo(context.getApplicationContext());
        return current;
    }

    /** The instance made by getInstance, or null before that. */
    public static synchronized CommonAppInfo getCurrent() {
        return current;
    }
}
