/*
 * Wraps one camera frame and the FaceData found in it as a FaceFrame. The constructor computes
 * everything up front. It fills a DetectInfo with the face rectangle, its position normalized to
 * 0..1 against the upright frame size, padded eye rectangles taken from landmark values, and the
 * quality and pose scores copied from FaceData. The getters then read either the stored image
 * fields or that DetectInfo. Each cropped-image accessor returns the whole uncropped buffer.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceFrameImpl extends FaceFrame {

    /**
     * May be null. In that case the DetectInfo stays empty and facesDetected reports 0.
     */
    protected FaceData faceData;

    protected byte[]   imageData;

    protected int      imageWidth, imageHeight;

    protected int      imageAngle;

    public FaceFrameImpl(FaceData face, byte[] data, int width, int height, int angle) {
        faceData = face;
        imageData = data;
        imageWidth = width;
        imageHeight = height;
        imageAngle = angle;
        int w, h;
        // Width and height swap at 90 or 270 degrees so that normalization uses the upright frame:
        // a 640x480 buffer at 90 gives w=480 and h=640.
        if (angle == 90 || angle == 270) {
            w = imageHeight;
            h = imageWidth;
        } else {
            w = imageWidth;
            h = imageHeight;
        }
        setDetectInfo(new DetectInfo());
        if (faceData != null) {
            // face
            Rect rect = faceData.faceSize;
            LogUtil.d("faceSize="+faceData.faceSize);
            detectInfo.setFaceSize(faceData.faceSize);
            RectF faceRect = new RectF();
            // Guards the divisions. With a size of 1 or less, the position stays an empty RectF.
            // Example: a left edge of 120 with w 480 gives 0.25.
            if (w > 1 && h > 1) {
                faceRect.left = (float) rect.left / w;
                faceRect.right = (float) rect.right / w;
                faceRect.top = (float) rect.top / h;
                faceRect.bottom = (float) rect.bottom / h;
            }
            detectInfo.setPosition(faceRect);
            LogUtil.d("facePosition="+faceRect);
            // eye regions from landmarks, widened by an eighth of their size and clamped to the image
            Rect regLeftEyeRect = new Rect();
            // Bounds come from fixed landmark indices: left from 8, right from 12, top from 11 and
            // bottom from 15. The landmarks array must hold at least 24 values to cover both eyes.
            regLeftEyeRect.left = (int) faceData.landmarks[8];
            regLeftEyeRect.right = (int) faceData.landmarks[12];
            regLeftEyeRect.top = (int) faceData.landmarks[11];
            regLeftEyeRect.bottom = (int) faceData.landmarks[15];
            // The margin is an eighth of the larger side, so an eye box 40 wide and 24 high gains
            // 5 pixels on each side. The clamps then keep it within 0..w and 0..h.
            int margin = Math.max(regLeftEyeRect.width(), regLeftEyeRect.height()) / 8;
            regLeftEyeRect.left = Math.max(0, regLeftEyeRect.left - margin);
            regLeftEyeRect.right = Math.min(w, regLeftEyeRect.right + margin);
            regLeftEyeRect.top = Math.max(0, regLeftEyeRect.top - margin);
            regLeftEyeRect.bottom = Math.min(h, regLeftEyeRect.bottom + margin);
            detectInfo.setLeftEyeRect(regLeftEyeRect);
            Rect regRightEyeRect = new Rect();
            // The right eye uses the same scheme with indices 16, 20, 19 and 23.
            regRightEyeRect.left = (int) faceData.landmarks[16];
            regRightEyeRect.right = (int) faceData.landmarks[20];
            regRightEyeRect.top = (int) faceData.landmarks[19];
            regRightEyeRect.bottom = (int) faceData.landmarks[23];
            margin = Math.max(regRightEyeRect.width(), regRightEyeRect.height()) / 8;
            regRightEyeRect.left = Math.max(0, regRightEyeRect.left - margin);
            regRightEyeRect.right = Math.min(w, regRightEyeRect.right + margin);
            regRightEyeRect.top = Math.max(0, regRightEyeRect.top - margin);
            regRightEyeRect.bottom = Math.min(h, regRightEyeRect.bottom + margin);
            detectInfo.setRightEyeRect(regRightEyeRect);
            detectInfo.setBrightness(faceData.brightness);
            detectInfo.setFaceQuality(faceData.faceQuality);
            detectInfo.setStaticQuality(faceData.staticQuality);
            detectInfo.setCheckResult(faceData.getCheckResult().getValue());
            // Every frame built here marks pitch as 3D.
            detectInfo.setPitch3d(true);
            detectInfo.setPitchScore(faceData.pitchScore);
            detectInfo.setYawScore(faceData.yawScore);
            detectInfo.setMouthScore(faceData.mouthScore);
            detectInfo.setBlinkScore(faceData.blinkScore);
            detectInfo.setLandmarkScore(faceData.landmarkScore);
            detectInfo.setBrightDiff(faceData.brightDiff);
            detectInfo.setBackHightlight(faceData.backHightlight);
            detectInfo.setFaceSpeed(faceData.faceSpeed);
            LogUtil.d("backHightlight="+faceData.backHightlight);
        }
    }

    @Override
    public int facesDetected() {
        // Null face data counts as no face. Otherwise at most one face is reported.
        if(faceData == null)
            return 0;
        return faceData.hasFace ? 1 : 0;
    }

    @Override
    public byte[] getCroppedFaceImageData() {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(int index) {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(int index, Rect position) {
        return imageData;
    }

    @Override
    public byte[] getCroppedFaceImageData(Rect position) {
        return imageData;
    }

    @Override
    public RectF getFacePos() {
        return getDetectInfo() != null ? getDetectInfo().getPosition() : null;
    }

    @Override
    public float getFaceQuality() {
        // Reads detectInfo directly, which the constructor sets in every case.
        return detectInfo.getFaceQuality();
    }

    @Override
    public int getImageAngle() {
        return imageAngle;
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

}
