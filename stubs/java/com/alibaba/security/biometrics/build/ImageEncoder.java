/* Stand-in for Alibaba's face-liveness SDK ImageEncoder (not served by any registry): a Bitmap as JPEG bytes. */
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageEncoder {
    public static byte[] encode(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
