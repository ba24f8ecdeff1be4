/* Stand-in for the Pgyer SDK's c.b (not served by any registry): the SDK's texts by number. The SDK's text table is not
   available here, so every text is empty. */
package com.pgyersdk.c;

public class b {
    public static String a(int id) {
        return "";
    }
}
