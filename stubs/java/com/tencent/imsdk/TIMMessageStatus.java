/* Stand-in for the Tencent IM SDK's TIMMessageStatus (not served by any registry). */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
