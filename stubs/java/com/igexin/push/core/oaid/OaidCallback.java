/* Stand-in for the Getui SDK's OaidCallback (not served by any registry): receives the device's OAID, or null. */
package com.igexin.push.core.oaid;

public interface OaidCallback {
    void onOaidReceived(String oaid);
}
