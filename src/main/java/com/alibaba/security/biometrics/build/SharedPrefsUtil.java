/*
 * Reads integers from the app's default shared preferences under keys namespaced by a fixed
 * prefix.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefsUtil {

    public static String prefix = "FaceLivenessSDK";

    public static int getPrefInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(buildKey(key), defValue);
    }

    public static String buildKey(String key) {
        if (key != null) {
            try {
                // The stored key is the hex of the prefix's bytes followed by the hex of the key's
                // bytes, so key "a" ends in "61"; if encoding throws, plain concatenation is used,
                // and a null key gives an empty string.
                return HexUtil.bytesToHex(prefix.getBytes()) + HexUtil.bytesToHex(key.getBytes());
            } catch (Throwable t) {
                t.printStackTrace();
                return prefix + key;
            }
        }
        return HexUtil.EMPTY;
    }
}
