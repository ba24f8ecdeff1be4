/* Stand-in for the Getui SDK's OaidHelper (not served by any registry): asks a vendor's service for the OAID. */
package com.igexin.push.core.oaid;

import android.content.Context;

interface OaidHelper {
    void requestOaid(Context context, OaidListenerAdapter listener);
}
