/*
 * Computes the MD5 digest of a byte array and returns it Base64-encoded.
 */
package com.alibaba.security.biometrics.build;

import android.util.Base64;

import java.security.MessageDigest;

public class DigestUtil {

    public static String md5Base64(byte[] data) {
        String digestInBase64 = null;
        if (data != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(data);
                byte[] digestData = md5.digest();
                // The DEFAULT flags wrap lines and end the encoded text with a newline.
                digestInBase64 = Base64.encodeToString(digestData, Base64.DEFAULT);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Null input, or any failure during digesting, yields null.
        return digestInBase64;
    }
}
