package com.cynotor.app.utils;

import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts TakePhoto's camera or gallery pick. Every pick is compressed, so the result carries a
 * compressed path; the avatar is cropped square and a live cover 16:9.
 */
public class CustomHelper {

    public void openCamera(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(newImageUri(), cropOptions(1, 1));
    }

    public void openAlbum(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(newImageUri(), cropOptions(1, 1));
    }

    public void openCreateCamera(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(newImageUri(), cropOptions(16, 9));
    }

    public void openCreateAlbum(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(newImageUri(), cropOptions(16, 9));
    }

    public void openCameraAndNotCrop(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromCapture(newImageUri());
    }

    public void openAlbumAndNotCrop(TakePhoto takePhoto) {
        enableCompress(takePhoto);
        takePhoto.onPickFromGallery();
    }

    private void enableCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
    }

    private CropOptions cropOptions(int aspectX, int aspectY) {
        return new CropOptions.Builder().setAspectX(aspectX).setAspectY(aspectY).create();
    }

    /**
     * A new file in the app's cache dir for the camera or the crop to write to.
     */
    private Uri newImageUri() {
        File file = new File(UIUtils.getContext().getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }
}
