/* Stand-in for the TakePhoto library's TakePhotoImpl (not served by any registry): starts the system camera (ACTION_IMAGE_CAPTURE into a file) or gallery (ACTION_GET_CONTENT), turns the returned image into a file, applies crop/compress/orientation options with Bitmap, and reports a TResult to the listener. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 0x7A01;
    private static final int RC_GALLERY = 0x7A02;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri captureUri;
    private Uri cropOutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        captureUri = savedInstanceState.getParcelable("takephoto.captureUri");
        cropOutUri = savedInstanceState.getParcelable("takephoto.cropOutUri");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compressConfig");
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takephoto.takePhotoOptions");
        limit = savedInstanceState.getInt("takephoto.limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.captureUri", captureUri);
        outState.putParcelable("takephoto.cropOutUri", cropOutUri);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putSerializable("takephoto.compressConfig", compressConfig);
        outState.putSerializable("takephoto.takePhotoOptions", takePhotoOptions);
        outState.putInt("takephoto.limit", limit);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    /**
     * The showCompressDialog argument is ignored in this stub, while the TakePhoto library shows a
     * progress dialog during compression when it is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /**
     * Multiple pick here goes to the system picker with EXTRA_ALLOW_MULTIPLE, unlike the TakePhoto
     * library, which opens its own album screen; a picker that ignores that extra returns only one
     * image.
     */
    @Override
    public void onPickMultiple(int limit) {
        pick(Math.max(limit, 1), null, null);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(null, outPutUri, options);
    }

    private void pick(int limit, Uri outUri, CropOptions options) {
        this.limit = limit;
        cropOutUri = outUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_GALLERY);
    }

    private void capture(Uri target, Uri outUri, CropOptions options) {
        limit = 1;
        cropOutUri = outUri;
        cropOptions = options;
        captureUri = target != null ? target : Uri.fromFile(newCacheFile("IMG_"));
        if ("file".equals(captureUri.getScheme())) {
            File parent = new File(captureUri.getPath()).getParentFile();
            if (parent != null) parent.mkdirs();
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri), RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "No app can handle " + intent.getAction());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        if (requestCode == RC_CAPTURE) {
            addFile(files, captureUri);
        } else {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && files.size() < limit; i++) addFile(files, clip.getItemAt(i).getUri());
            } else if (data != null) {
                addFile(files, data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (File file : files) {
            if (file.length() > 0) images.add(TImage.of(file.getAbsolutePath(), process(file, images.isEmpty())));
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), requestCode == RC_CAPTURE ? "No photo was taken" : "No image was picked");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    private void addFile(ArrayList<File> files, Uri uri) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            files.add(new File(uri.getPath()));
            return;
        }
        File out = newCacheFile("PICK_");
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(uri)) {
            if (in == null) return;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            }
            files.add(out);
        } catch (IOException | SecurityException e) {
            out.delete();
        }
    }

    private File newCacheFile(String prefix) {
        Activity activity = contextWrap.getActivity();
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.nanoTime() + ".jpg");
    }

    private String process(File src, boolean first) {
        boolean correct = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
        if (cropOptions == null && compressConfig == null && !correct) return src.getAbsolutePath();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        int maxPixel = compressConfig == null ? 0 : compressConfig.getMaxPixel();
        int longest = Math.max(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (maxPixel > 0 && longest / (opts.inSampleSize * 2) >= maxPixel * 2) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        if (bitmap == null) return src.getAbsolutePath();
        if (correct) bitmap = rotate(bitmap, src);
        if (cropOptions != null) bitmap = crop(bitmap);
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * maxPixel / longest),
                    Math.max(1, bitmap.getHeight() * maxPixel / longest), true);
        }
        int maxSize = compressConfig == null ? 0 : compressConfig.getMaxSize();
        int quality = 90;
        ByteArrayOutputStream bytes;
        do {
            bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxSize > 0 && bytes.size() > maxSize && quality >= 10);
        File dest = first && cropOutUri != null && "file".equals(cropOutUri.getScheme())
                ? new File(cropOutUri.getPath()) : newCacheFile("TP_");
        dest.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(dest)) {
            bytes.writeTo(os);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            return src.getAbsolutePath();
        }
    }

    private Bitmap rotate(Bitmap bitmap, File src) {
        int degrees;
        try {
            int orientation = new ExifInterface(src.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Crops automatically around the centre, unlike the TakePhoto library, which opens a crop
     * screen (its own or the system's) so the user chooses the area; for example, a 4000x3000
     * bitmap with aspect 1:1 keeps the middle 3000x3000.
     */
    private Bitmap crop(Bitmap bitmap) {
        int ax = cropOptions.getOutputX() > 0 ? cropOptions.getOutputX() : cropOptions.getAspectX();
        int ay = cropOptions.getOutputY() > 0 ? cropOptions.getOutputY() : cropOptions.getAspectY();
        if (ax <= 0 || ay <= 0) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, h * ax / ay);
        int ch = Math.min(h, w * ay / ax);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        return cropped;
    }
}
