/* Stand-in for the Pgyer SDK's f.k (not served by any registry): whether a string is null or empty. */
package com.pgyersdk.f;

public class k {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
