/* Stand-in for the Getui SDK's OaidListenerAdapter (not served by any registry): caches an OAID answer in OaidManager
   and passes it on to the callback. */
package com.igexin.push.core.oaid;

class OaidListenerAdapter {
    private final OaidManager manager;
    private final OaidCallback callback;

    OaidListenerAdapter(OaidManager manager, OaidCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    void onResult(String oaid) {
        if (oaid != null && !oaid.isEmpty()) {
            manager.oaid = oaid;
            manager.oaidTime = System.currentTimeMillis();
        }
        callback.onOaidReceived(oaid);
    }
}
