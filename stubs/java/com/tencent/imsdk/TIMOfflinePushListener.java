/* Stand-in for the Tencent IM SDK's TIMOfflinePushListener (not served by any registry). No offline push reaches this
   process, so it is stored and never called. */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
