/* Stand-in for the Bugly copy bundled in the Tencent IM SDK (not served by any registry): a report encoding, as
   ProtocolFactory chooses one. */
package com.tencent.bugly.imsdk.proguard;

public interface ProtocolCodec {
}
