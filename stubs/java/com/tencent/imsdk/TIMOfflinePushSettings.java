/* Stand-in for the Tencent IM SDK's TIMOfflinePushSettings (not served by any registry). */
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
