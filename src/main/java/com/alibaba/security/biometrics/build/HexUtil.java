/*
 * Converts between byte arrays and lowercase hex text, and offers a blank-string test used by the
 * other helpers.
 */
package com.alibaba.security.biometrics.build;

public class HexUtil {
    public static String EMPTY = "";

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 把字节数组转换为字符串
     *
     * @param src 字节数组
     * @return 字符串
     */
    public static String bytesToHex(byte[] src) {
        if (src == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < src.length; i++) {
            int byte0 = src[i];
            // Maps a signed byte to 0..255 so it can index the digit table, e.g. (byte)0xFF is -1,
            // becomes 255 and yields "ff".
            if (byte0 < 0) {
                byte0 = byte0 + 256;
            }
            sb.append(HEX_DIGITS[byte0 / 16]).append(HEX_DIGITS[byte0 % 16]);
        }
        return sb.toString();
    }

    public static boolean isBlank(String value) {
        return value == null || EMPTY.equals(value.trim());
    }


    /**
     * 将hex字符串转换成byte数组
     */
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        // Uppercasing lets mixed-case input such as "0aFf" decode to {0x0A, 0xFF}.
        hexStr = hexStr.toUpperCase();
        // Each output byte takes two characters; with odd length the last character is ignored,
        // e.g. "abc" gives the single byte 0xAB.
        int length = hexStr.length() / 2;
        char[] hexChars = hexStr.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
