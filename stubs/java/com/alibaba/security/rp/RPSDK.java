/* Stand-in for Alibaba's real-person verification RPSDK (not served by any registry): there is no verification service
   here, so nobody is verified: start answers AUDIT_NOT through the listener (on the main looper), and every gate that
   waits for AUDIT_PASS stays shut. */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    private static Context context;

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void start(String token, Context ctx, final RPCompletedListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_NOT, "-1", "no verification service in this build: not verified");
            }
        });
    }
}
