/* Stand-in for the Tencent IM SDK's TIMLogLevel (not served by any registry). */
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
