/* Stand-in for the Bugly copy bundled in the Tencent IM SDK (not served by any registry): the text report encoding. */
package com.tencent.bugly.imsdk.proguard;

public class TextCodec implements ProtocolCodec {
}
