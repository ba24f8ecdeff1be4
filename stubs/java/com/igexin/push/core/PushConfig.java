/* Stand-in for the Getui SDK's PushConfig (not served by any registry). */
package com.igexin.push.core;

public class PushConfig {
    public static boolean socketEnabled = true;
}
