/* Stand-in for the Tencent IM SDK's TIMValueCallBack (not served by any registry): result of an IM operation that yields a value. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
