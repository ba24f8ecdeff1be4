/* Stand-in for the Getui SDK's VivoOaidHelper (not served by any registry): the Vivo identifier service is not
   reachable from this build, so it answers that there is no OAID (null). */
package com.igexin.push.core.oaid;

import android.content.Context;

class VivoOaidHelper implements OaidHelper {
    @Override
    public void requestOaid(Context context, OaidListenerAdapter listener) {
        listener.onResult(null);
    }
}
