/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters; blank input or any exception yields null.
 */
package com.alibaba.security.biometrics.build;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * md5加密
     */
    public static String md5(String src) {
        try {
            if (HexUtil.isBlank(src)) {
                return null;
            }
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes("UTF-8"));
            byte b[] = md.digest();

            StringBuilder builder = new StringBuilder();
            for (int offset = 0; offset < b.length && offset < 16; offset++) {
                // %02x on a Byte prints its unsigned two-digit value, so -1 becomes "ff".
                builder.append(String.format("%02x", b[offset]));
            }

            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
