/*
 * Previews a local image file whose path arrives as the "path" intent extra, then hands it back to
 * the caller. onCreate reads the extra, binds the checkbox and the title action, and calls
 * showImage. showImage reads the image bounds, picks a power-of-two sample size, decodes, scales
 * to fit the screen and applies the EXIF rotation. Pressing the title action finishes with
 * RESULT_OK and an intent that carries "path" and the checkbox state.
 */
package com.cynotor.app.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynotor.app.R;
import com.cynotor.app.chat.ui.TemplateTitle;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends Activity {
    private String path;
    private CheckBox isOri;

    /**
     * 获取文件大小
     *
     * @param size
     * @return
     */
    private String getFileSize(long size) {
        // Integer division truncates, so 1536 bytes gives "1K" and 3,500,000 bytes gives "3M".
        StringBuilder sb = new StringBuilder();
        if (size < 1024) {
            sb.append(String.valueOf(size)).append("B");
        } else if (size < 1024 * 1024) {
            sb.append(String.valueOf(size / 1024)).append("K");
        } else {
            sb.append(String.valueOf((size / 1024) / 1024)).append("M");
        }
        return sb.toString();
    }

    @SuppressLint("SetTextI18n")
    private void showImage() {
        // An empty path leaves the screen blank without finishing the activity.
        if ("".equals(path)) {
            return;
        }
        File f = new File(path);
        if (!f.exists()) {
            finish();
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // When both the file length and the decoded width are zero there is nothing to show, so
        // the activity closes.
        if (f.length() == 0 && opts.outWidth == 0) {// 加载丢失的文件
            finish();
            return;
        }
        long len = f.length();// 文件长度
        // For a zero-length file with readable bounds, the size is estimated from the pixel count,
        // so 300x300 gives 30000 bytes.
        if (len == 0) {
            len = opts.outWidth * opts.outHeight / 3;
        }
        // 得到图片的宽高
        int ow = opts.outWidth;
        int oh = opts.outHeight;
        int w, h;
        // Landscape images are fitted to the display width and the rest to the display height,
        // keeping the aspect ratio.
        if (ow > oh) {
            w = this.getWindowManager().getDefaultDisplay().getWidth();
            h = w * oh / ow;
        } else {
            h = this.getWindowManager().getDefaultDisplay().getHeight();
            w = ow * h / oh;
        }
        int n = 1;
        // n doubles while the halved image still exceeds the target in both dimensions. For
        // 4000x3000 on a 1080-wide display the target is 1080x810 and the halves are 2000x1500, so
        // n stops at 2.
        if (oh > h || ow > w) {
            int halfHeight = oh / 2;
            int halfWidth = ow / 2;
            while (halfHeight / n > h && halfWidth / n > w) {
                n *= 2;
            }
        }
        isOri.setText("原图发送(" + getFileSize(len) + ")");
        try {
            opts.inSampleSize = n;
            opts.inJustDecodeBounds = false;

            // These factors scale the sampled bitmap to the exact target; in that example
            // 1080/2000 and 810/1500 both give 0.54.
            float scaleWidth = ((float) w) / (ow / n);
            float scaleHeight = ((float) h) / (oh / n);

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap resizeBmp = BitmapFactory.decodeFile(path, opts);
            if (resizeBmp == null) {
                Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                return;
            }

            //旋转
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90, 180 and 270 EXIF rotations are applied; other orientations are shown as
            // decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            // The rotation is applied after the scale, so a 90 or 270 rotation swaps the target
            // width and height in the result.
            resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.getWidth(), resizeBmp.getHeight(), matrix, true);
            ImageView image = (ImageView) this.findViewById(R.id.image);
            image.setImageBitmap(resizeBmp);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        this.path = this.getIntent().getStringExtra("path");
        // isOri must be bound before showImage runs, because showImage writes its label.
        isOri = (CheckBox) findViewById(R.id.isOri);
        TemplateTitle imagePreviewTitle = (TemplateTitle) findViewById(R.id.imagePreviewTitle);
        imagePreviewTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("path", path);
                // The checkbox state goes back as "isOri" together with the unchanged path.
                data.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        this.showImage();
    }
}
