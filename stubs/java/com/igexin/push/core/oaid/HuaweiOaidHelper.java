/* Stand-in for the Getui SDK's HuaweiOaidHelper (not served by any registry): the Huawei identifier service is not
   reachable from this build, so it answers that there is no OAID (null). */
package com.igexin.push.core.oaid;

import android.content.Context;

class HuaweiOaidHelper implements OaidHelper {
    @Override
    public void requestOaid(Context context, OaidListenerAdapter listener) {
        listener.onResult(null);
    }
}
