/* Stand-in for the Pgyer SDK's PgyCrashManager (not served by any registry): there is no crash service here; register
   is accepted and nothing is reported. */
package com.pgyersdk.crash;

public class PgyCrashManager {
    public static void register() {
    }
}
