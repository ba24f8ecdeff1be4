/* Stand-in for vivo push's PushClient (not served by any registry): there is no vivo push service here; initialize is
   accepted and nothing is registered. */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }
}
