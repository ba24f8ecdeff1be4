/*
 * Connects the liveness detector to the auth handler chain for face auth. doAuth takes one camera
 * frame, with its size and rotation, out of the auth params and hands it to the detector returned
 * by getDetector2. The detector reports back through the DetectListener methods: onFrameDetected
 * converts each FaceFrame into a FaceDetectResult, and onMessage forwards message codes. Both send
 * to a FaceDetectCallback and return silently when the context's callback is of any other type.
 * frameWidth and frameHeight keep the upright frame size for subclasses.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public abstract class FaceDetectProcessor2 extends AuthHandler implements LivenessDetector.DetectListener {

    /**
     * Upright dimensions after rotation: a 640x480 buffer at rotation 90 gives frameWidth 480 and
     * frameHeight 640.
     */
    protected int frameWidth, frameHeight;

    public FaceDetectProcessor2() {
        authType = AuthContext.AuthType.BIO_FACE;
    }

    /**
     * doAuth and onFrameDetected call this repeatedly within one frame and expect the same
     * detector instance each time, for example when reading its valid frames.
     */
    protected abstract LivenessDetector getDetector2(AuthContext context);

    @Override
    public LivenessDetector.DetectType getNextDetectType(FaceFrame frame, LivenessDetector.DetectType prev) {
        return null;
    }

    @Override
    public void onFrameDetected(long timeout, FaceFrame fFrame) {
        if (authContext.getAuthCallback() == null || !(authContext.getAuthCallback() instanceof FaceDetectCallback)) {
            return;
        }
        FaceDetectCallback callback = (FaceDetectCallback) authContext.getAuthCallback();
        FaceDetectResult faceDetectResult = new FaceDetectResult();
        // A positive static quality takes priority. Otherwise face quality is used if it is
        // non-negative, so staticQuality 0 with faceQuality 0.8 reports 0.8. Negative values count
        // as unset and leave the result field at its default.
        if (fFrame != null && fFrame.getDetectInfo() != null) {
            if (fFrame.getDetectInfo().getStaticQuality() > 0) {
                faceDetectResult
                    .setFaceQuality(fFrame.getDetectInfo().getStaticQuality());
            } else if (fFrame.getDetectInfo().getFaceQuality() >= 0) {
                faceDetectResult.setFaceQuality(fFrame.getDetectInfo().getFaceQuality());
            }
            if (fFrame.getDetectInfo().getBrightness() >= 0) {
                faceDetectResult.setBrightness(fFrame.getDetectInfo().getBrightness());
            }
            if (fFrame.getDetectInfo().getGaussianBlur() >= 0) {
                faceDetectResult.setGaussianBlur(fFrame.getDetectInfo().getGaussianBlur());
            }

            // These are the raw buffer dimensions, not the rotated ones held in frameWidth and
            // frameHeight.
            faceDetectResult.setImageWidth(fFrame.getImageWidth());
            faceDetectResult.setImageHeight(fFrame.getImageHeight());

            faceDetectResult.setPitchScore(fFrame.getDetectInfo().getPitchScore());
            faceDetectResult.setYawScore(fFrame.getDetectInfo().getYawScore());
            faceDetectResult.setMouthScore(fFrame.getDetectInfo().getMouthScore());
            faceDetectResult.setBlinkScore(fFrame.getDetectInfo().getBlinkScore());
            faceDetectResult.setLandmarkScore(fFrame.getDetectInfo().getLandmarkScore());
            faceDetectResult.setBrightDiff(fFrame.getDetectInfo().getBrightDiff());
            faceDetectResult.setBackHightLight(fFrame.getDetectInfo().getBackHightlight());
            faceDetectResult.setFaceSpeed(fFrame.getDetectInfo().getFaceSpeed());
        }
        // Face-specific fields are filled only for a frame that has a face.
        if (fFrame != null && fFrame.hasFace()) {
            faceDetectResult.setFacesDetected(fFrame.facesDetected());
            if (fFrame.getFacePos() != null) {
                // Position and size are copied into new Rect objects, so the result does not share
                // them with the frame.
                faceDetectResult.setFacePosition(new RectF(fFrame.getFacePos()));
            }
            if (fFrame.getFaceSize() != null) {
                faceDetectResult.setFaceSize(new Rect(fFrame.getFaceSize()));
            }
            faceDetectResult.setCheckResult(fFrame.getDetectInfo().getCheckResult());

            if (fFrame.getExts() != null && fFrame.getExts().containsKey("K_RESULT")) {
                // Success comes only from the K_RESULT extra. On success, the best image is the
                // first of the detector's valid frames, if it has any.
                faceDetectResult.setSuccess(fFrame.getExts().getBoolean("K_RESULT", false));
                if (faceDetectResult.isSuccess()) {
                    if (getDetector2(authContext).getValidFrame() != null && getDetector2(authContext)
                        .getValidFrame().size() > 0) {
                        FaceFrame frame = (FaceFrame) getDetector2(authContext).getValidFrame().get(0);
                        faceDetectResult.setBestImageData(frame.getImageData());
                    }
                }
            }
            // Error codes are copied only when the K_ERRORCODE extra exists.
            if (fFrame.getExts() != null && fFrame.getExts().containsKey("K_ERRORCODE")) {
                faceDetectResult.setErrors(fFrame.getExts().getIntArray("K_ERRORCODE"));
            }
        }
        // The callback fires for every frame, even a null or faceless one, with whatever fields
        // were set above.
        callback.onFaceDetected(authContext, faceDetectResult, fFrame);
    }

    @Override
    protected boolean doAuth(AuthContext context) {
        try {
            byte[] imgData = context.getAuthParams().getByteArray("K_IMG_DATA");
            int imgAngle = context.getAuthParams().getInt("K_IMG_ROTATION");
            // At 90 or 270 degrees width and height swap to give the upright size. The detector
            // still receives the raw width and height together with the angle.
            if (imgAngle == 90 || imgAngle == 270) {
                frameHeight = context.getAuthParams().getInt("K_IMG_WIDTH");
                frameWidth = context.getAuthParams().getInt("K_IMG_HEIGHT");
            } else {
                frameWidth = context.getAuthParams().getInt("K_IMG_WIDTH");
                frameHeight = context.getAuthParams().getInt("K_IMG_HEIGHT");
            }
            if (getDetector2(context) != null) {
                getDetector2(context).doDetect(imgData, context.getAuthParams().getInt("K_IMG_WIDTH"),
                    context.getAuthParams().getInt("K_IMG_HEIGHT"), imgAngle, context.getAuthParams());
                // True only means the frame was handed to the detector. Results come through the
                // DetectListener callbacks.
                return true;
            } else {
                Log.e("FaceDetectProcessor", "getDetector() fail");
            }
        } catch (Exception e) {
            // Any exception during extraction or detection is logged and turns into a false
            // result.
            Log.e("FaceDetectProcessor", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMessage(int what, Bundle data) {
        if (authContext.getAuthCallback() == null || !(authContext.getAuthCallback() instanceof FaceDetectCallback)) {
            return;
        }
        FaceDetectCallback callback = (FaceDetectCallback) authContext.getAuthCallback();
        // Only the message code is passed on, as a string. The incoming data bundle is replaced by
        // an empty one.
        callback.onMessage(authContext, String.valueOf(what), new Bundle());
    }
}
