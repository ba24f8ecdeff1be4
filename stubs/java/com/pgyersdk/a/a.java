/* Stand-in for the Pgyer SDK's a.a (not served by any registry): the common request parameters, as a new map the caller
   adds to. No Pgyer app key is configured here, so it starts empty. */
package com.pgyersdk.a;

import java.util.HashMap;
import java.util.Map;

public class a {
    public static Map<String, String> a() {
        return new HashMap<>();
    }
}
