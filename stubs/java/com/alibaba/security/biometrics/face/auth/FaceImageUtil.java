/* Stand-in for Alibaba's face-liveness SDK FaceImageUtil (not served by any registry): turns an NV21 camera frame into a
   Bitmap (through YuvImage) and compresses it; the upload image and the frame image are turned upright by the frame's
   angle. */
package com.alibaba.security.biometrics.face.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;

import java.io.ByteArrayOutputStream;

public class FaceImageUtil {
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static Bitmap getImageFromFaceFrame(FaceFrame frame) {
        Bitmap bitmap = toBitmap(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight());
        if (bitmap == null || frame.getImageAngle() % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(frame.getImageAngle());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] getGlobalImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        return compress(toBitmap(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight()), format, quality);
    }

    public static byte[] getUploadImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        return compress(getImageFromFaceFrame(frame), format, quality);
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(format, quality, out) ? out.toByteArray() : null;
    }
}
