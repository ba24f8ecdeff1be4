/* Stand-in for the Tencent IM SDK's TIMCallBack (not served by any registry): result of an IM operation. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
