/* Stand-in for Alibaba's face-liveness SDK DESCoder (not served by any registry): DES encryption with javax.crypto; the
   key is made from the given string's bytes. */
package com.alibaba.security.biometrics.face.auth.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESCoder {
    public static byte[] initKey(String secret) throws Exception {
        return toKey(secret.getBytes("UTF-8")).getEncoded();
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
        return cipher.doFinal(data);
    }

    private static SecretKey toKey(byte[] key) throws Exception {
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
    }
}
