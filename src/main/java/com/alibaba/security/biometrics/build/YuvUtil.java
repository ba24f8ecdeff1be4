/*
 * Converts image data between Android Bitmaps, NV21-style YUV 4:2:0 buffers with interleaved V/U
 * samples, and RGBA, PNG and JPEG byte arrays. Each method works on caller-supplied buffers or
 * returns a new array and keeps no state.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.alibaba.security.biometrics.face.auth.FaceImageUtil;

import java.io.ByteArrayOutputStream;

public class YuvUtil {

    /**
     * Fills srcBuffer with a Y plane of w*h bytes followed by one V,U pair per 2x2 block; the
     * buffer should hold w*h*3/2 bytes, and writes past its end are skipped rather than thrown.
     * Errors are printed and swallowed.
     */
    public static void bitmapToYuv(byte[] srcBuffer, Bitmap bitmap, boolean isClockWise) {
        byte[] yuv = srcBuffer;
        String TAG = "YUVUtil";
        Log.d(TAG, "bitmap config is " + bitmap.getConfig().toString());
        try {
            Bitmap src;
            if (isClockWise) {
                Matrix matrix = new Matrix();
                //90度顺时针旋转
                matrix.postRotate(90);
                // Rotating by 90 degrees swaps width and height, so a 640x480 bitmap produces a
                // 480x640 frame.
                src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else {
                src = bitmap;
            }

            int t1, t2, t3;
            int y = 0, uv = 0, index = 0;
            int R = 0, G = 0, B = 0; //rgb
            int w = src.getWidth();
            int h = src.getHeight();
            // Dimensions are trimmed to even values because chroma covers 2x2 blocks, e.g. 641x481
            // becomes 640x480 and the last column and row are dropped.
            if (w % 2 == 1) {
                w = w - 1;
            }
            if (h % 2 == 1) {
                h = h - 1;
            }
            if (w > 0 && h > 0) {
                int[] argb = new int[w * h];
                // The stride equals w, so argb is a tight w*h array and index runs over it row by
                // row.
                src.getPixels(argb, 0, w, 0, 0, w, h);

                uv = w * h; //uv起始位置offset
                for (int j = 0; j < h; j++) {
                    for (int i = 0; i < w; i++, index++) {
                        R = (argb[index] & 0x00ff0000) >> 16;
                        G = (argb[index] & 0x0000ff00) >> 8;
                        B = (argb[index] & 0x000000ff) >> 0;

                        // Fixed-point conversion: products are rounded by +128, divided by 256 via
                        // >>8, then offset; e.g. white (255,255,255) gives t1 = 235 and t2 = t3 =
                        // 128.
                        t1 = (R * 66 + G * 129 + B * 25 + 128 >> 8) + 16;
                        t2 = (R * -38 - G * 74 + B * 112 + 128 >> 8) + 128;
                        t3 = (R * 112 - G * 94 - B * 18 + 128 >> 8) + 128;

                        if (y < yuv.length) {
                            yuv[y++] = (byte) (t1 < 0 ? 0 : (t1 > 255 ? 255 : t1));
                        }
                        // Since w is even, index is even exactly when i is even, so chroma is
                        // sampled once per 2x2 block at its top-left pixel; V (t3) is written
                        // before U (t2).
                        if (j % 2 == 0 && index % 2 == 0 && uv < yuv.length - 1) {
                            yuv[uv++] = (byte) (t3 < 0 ? 0 : (t3 > 255 ? 255 : t3));
                            yuv[uv++] = (byte) (t2 < 0 ? 0 : (t2 > 255 ? 255 : t2));
                        }

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    // Converts YUV420SP to RGBA, four bytes per pixel.
    public static void yuv420spToRgba(byte[] rgb, byte[] yuv420sp, int width, int height) {
        // Throws before decoding if either buffer is null or too small, e.g. 640x480 needs
        // 1,228,800 RGBA bytes and 460,800 YUV bytes.
        final int frameSize = width * height;
        if (rgb == null) {
            throw new NullPointerException("buffer 'rgbBuf' is null");
        }
        if (rgb.length < frameSize * 4) {
            throw new IllegalArgumentException("buffer 'rgbBuf' size " + rgb.length + " < minimum " + frameSize * 4);
        }

        if (yuv420sp == null) {
            throw new NullPointerException("buffer 'yuv420sp' is null");
        }

        if (yuv420sp.length < frameSize * 3 / 2) {
            throw new IllegalArgumentException("buffer 'yuv420sp' size " + yuv420sp.length + " < minimum " + frameSize * 3 / 2);
        }

        int sz;
        int i;
        int j;
        int Y;
        int pixPtr = 0;
        int w = width;
        int h = height;
        sz = w * h;

        for (j = 0; j < h; j++) {
            // Both rows of each pair read the same chroma row: row j starts at offset w*h +
            // (j/2)*w.
            int uvp = sz + (j >> 1) * w;
            int u = 0;
            int v = 0;
            for (i = 0; i < w; i++) {

                // YUV byte to RGB int
                Y = (yuv420sp[pixPtr] & 0xff) - 16;
                if (Y < 0) Y = 0;
                // A V,U pair is read on even columns and reused for the following odd column.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                // Values are scaled by 1024; clamping to 262143 keeps the >>10 result within
                // 0..255, e.g. Y byte 235 with neutral chroma gives 1192*219 = 261048, stored as
                // 254.
                int y1192 = 1192 * Y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
                g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
                b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);

                // Output order per pixel is R, G, B, then opaque alpha.
                rgb[pixPtr * 4 + 0] = (byte) (r >> 10);
                rgb[pixPtr * 4 + 1] = (byte) (g >> 10);
                rgb[pixPtr * 4 + 2] = (byte) (b >> 10);
                rgb[pixPtr * 4 + 3] = (byte) 0xFF;
                pixPtr++;
            }
        }
    }

    public static byte[] yuvToPng(byte[] frame, int width, int height) {
        try {
            // Returns null if the bitmap conversion or PNG compression fails or throws.
            Bitmap bitmap = FaceImageUtil.toBitmap(frame, width, height);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                return os.toByteArray();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }


    public static byte[] yuvToJpeg(byte[] frame, int width, int height, int quality) {

        // frame is treated as NV21 and the whole width x height area is compressed at the given
        // quality (0..100).
        YuvImage yuvImage = new YuvImage(frame, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), quality, baos);

        return baos.toByteArray();
    }

}
