/* Stand-in for the Tencent IM SDK's TIMMessageListener (not served by any registry): told of new messages; returning
   true stops later listeners from getting them. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
