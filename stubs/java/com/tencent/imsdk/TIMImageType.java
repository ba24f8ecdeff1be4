/* Stand-in for the Tencent IM SDK's TIMImageType (not served by any registry). */
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
