/* Stand-in for the Getui SDK's PushManager (not served by any registry): there is no push service here; initialize is
   accepted and no client id is ever issued. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
