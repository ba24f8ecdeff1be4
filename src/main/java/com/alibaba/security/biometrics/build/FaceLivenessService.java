/*
 * Runs a face liveness check. Camera preview frames go to a LivenessDetector, and its callbacks
 * move a phase counter kept in the AuthSession singleton through these stages: start, adjust, a
 * list of actions, an optional recognition window, and finish. Along the way it writes encrypted
 * quality, global, local and action images into the session's LivenessResult and records numbered
 * analytics events. On the main looper it replays spoken prompts and delivers the final result.
 * Face recognition runs either inline or on a dedicated handler thread. Callers construct the
 * service, set the listener and audio player, call initDetector and then startFaceDetect, and call
 * release when done.
 */
package com.alibaba.security.biometrics.build;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.FaceImageUtil;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.result.Mine;
import com.alibaba.security.biometrics.face.auth.util.DESCoder;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.facerecognition.FaceRecognitionResult;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * One object is the timeout listener, the camera surface listener and the detector's listener.
 * Preview frames, detector verdicts and surface events therefore all land here and share the same
 * AuthSession state.
 */
public class FaceLivenessService implements TimeoutMonitor.TimeoutListener, CameraSurfaceView.Listener,
        LivenessDetector.DetectListener {
    /**
     * Parsed from the auth params in the constructor. Nearly every threshold, timeout and feature
     * flag below is read from its Bundle.
     */
    protected FaceParamsHelper paramsHelper;

    /**
     * Main-looper handler. It runs the prompt replay task, defers the start of the next action,
     * polls for surface readiness, and delivers the success result.
     */
    protected Handler mainHandler;

    protected Context context;
    protected AuthContext authContext;

    /**
     * Receives the final code through reportFailure: 0 after a successful finishDetect, 200 when a
     * stage throws.
     */
    protected ActivityCallback resultCallback;

    protected LivenessDetector detector;
    /**
     * Used only in startActionDetect, to build the list of actions for a session.
     */
    protected DetectStrategy secondaryDetector;

    /**
     * Polled by checkFaceFrame on every processed frame. It is fed sensor events only while
     * detection is running.
     */
    protected ShakeDetector sensorHandler;
    /**
     * Its duration comes from K_TIMEOUT. onFrameDetected checks it after each frame.
     */
    protected TimeoutMonitor timeoutMonitor;

    protected HandlerThread recognizeThread;
    /**
     * Posts recognition work onto recognizeThread, so the slow recognizer call stays off the
     * thread that delivers frames.
     */
    protected Handler recognizeHandler;

    /**
     * Set from outside. When it is null, playAudio returns at once and no prompt is heard.
     */
    protected AudioPlayer audioPlayer;
    protected LivenessListener livenessListener;
    /**
     * Read from the camera on the first preview frame and cached. startFaceDetect clears it, so a
     * new session reads it again.
     */
    protected Camera.Size previewSize;

    protected Vector<FaceFrame> secondaryFrames = new Vector<FaceFrame>();
    /**
     * Neither vector is filled in this class. clearFrames empties both, saveBestFrameToResult
     * falls back to the first primary frame, and saveDebugImages writes both out.
     */
    protected Vector<FaceFrame> primaryFrames = new Vector<FaceFrame>();
    /**
     * Reset to zero each time beginAction starts a new action.
     */
    protected int stepFrameCount = 0;
    /**
     * Appended to only when Setting.DEBUG is on. release passes it to saveDebugLog.
     */
    private StringBuilder debugLog = new StringBuilder();

    /**
     * Rolling buffer of recent preview frames, filled only in debug builds. appendPreviewImage
     * caps it at 30, and saveHistoryImages writes it out.
     */
    protected List<YuvImage> previewYuvImages = new LinkedList<YuvImage>();
    protected List<Rect> faceRects = new LinkedList<Rect>();
    protected long startTime = 0L;
    /**
     * Replays the prompt for the current detect type and then reschedules itself 5000 ms later. It
     * keeps doing so until stopAutoPlay removes it. playAudio skips AIMLESS and skips while a clip
     * is still playing, so a replay never overlaps the previous one.
     */
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            LivenessDetector.DetectType type = AuthSession.getInstance().getFaceState().getCurrentDetectType();
            playAudio(type);
            startAutoPlay();
        }
    };

    /**
     * If context or authContext is null, it logs and returns early, leaving the detector, handlers
     * and thread unset. Detector creation is tried twice, and a second null result throws a
     * RuntimeException. The recognition HandlerThread is started here, which is why release must
     * quit it.
     */
    public FaceLivenessService(final Context context, final AuthContext authContext, final ActivityCallback resultCallback) {
        if (context == null) {
            LogUtil.e("context is null");
            return;
        }
        this.context = context;

        if (authContext == null) {
            LogUtil.e("AuthContext is null");
            return;
        }
        this.authContext = authContext;
        this.resultCallback = resultCallback;

        // explain turns the raw auth params into the helper whose getParams Bundle is read
        // everywhere else.
        this.paramsHelper = FaceParamsHelper.explain(authContext.getAuthParams());

        this.detector = DetectorFactory.createDetector(paramsHelper);
        if (this.detector == null) {
            LogUtil.e("mDetector create failed, creat again");
            this.detector = DetectorFactory.createDetector(paramsHelper);
        }
        if (this.detector == null) {
            LogUtil.e("mDetector create failed");
            throw new RuntimeException("init Detector failed");
        }
        // Registering this object routes onDetectSuccess, onDetectFailed, onFrameDetected and the
        // error callbacks back into this class.
        this.detector.setDetectListener(this);
        this.secondaryDetector = DetectorFactory.createStrategy(paramsHelper);

        // create sensor handler.
        this.sensorHandler = new ShakeDetector((context));

        // Falls back to Setting.DEFAULT_TIMEOUT when K_TIMEOUT is absent. sendStartParams reports
        // the same value as both the adjust and the action timeout.
        this.timeoutMonitor = new TimeoutMonitor(paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        this.timeoutMonitor.setListener(this);

        this.mainHandler = new Handler(Looper.getMainLooper());
        this.recognizeThread = new HandlerThread("face_recognize_thread");
        // The thread must be started before getLooper is called; otherwise there is no looper to
        // build recognizeHandler on.
        this.recognizeThread.start();
        this.recognizeHandler = new Handler(this.recognizeThread.getLooper());
    }

    /**
     * Reuses the session's existing Qi ImageResult, so the timestamp and quality fields already
     * filled in survive. The image is stored encrypted with the session key under the name "best"
     * and a .jpeg suffix. Qi is set on the result only when the write succeeds. With null
     * imageData it logs and returns, leaving Qi untouched.
     */
    private void saveBestQualityImage(LivenessResult livenessResult, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save best quality image  fail imageData=null");
            return;
        }

        ImageResult qiResult = AuthSession.getInstance().getLivenessResult().getQi();
        if (qiResult == null) {
            qiResult = new ImageResult();
        }
        if (!saveImage(imageData, livenessResult.getK(), "best", qiResult)) {
            LogUtil.e("Save best quality image fail:" + qiResult);
        } else {
            livenessResult.setQi(qiResult);
        }
    }

    /**
     * Copies motion blur, Gaussian blur, face quality and brightness from the frame's detect info,
     * then stamps the current time. finishDetect later reports these values in the 10014 event.
     */
    private void fillImageQuality(FaceFrame ff, ImageResult imageResult) {
        imageResult.setMb(ff.getDetectInfo().getMotionBlur());
        imageResult.setGb(ff.getDetectInfo().getGaussianBlur());
        imageResult.setQ(ff.getDetectInfo().getFaceQuality());
        imageResult.setB(ff.getDetectInfo().getBrightness());
        imageResult.setT(System.currentTimeMillis());
    }

    /**
     * Treats the frame bytes as NV21 and compresses the whole frame to JPEG at
     * KEY_COMPRESS_QUALITY (default 75). Any exception is swallowed, so a failed debug write
     * leaves no file and no log. Only saveDebugImages uses this.
     */
    private void saveFrameJpeg(FaceFrame ff, File file) {
        YuvImage yuv = null;
        ByteArrayOutputStream modeStream = null;
        byte[] frameData = ff.getImageData();
        int imageWidth = ff.getImageWidth();
        int imageHeight = ff.getImageHeight();
        yuv = new YuvImage(frameData, ImageFormat.NV21, imageWidth, imageHeight, null);
        try {
            modeStream = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, yuv.getWidth(), yuv.getHeight()),
                    paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY", 75), modeStream);
            FileUtil.save(file, modeStream.toByteArray());
        } catch (Exception e) {
        } finally {
            if (modeStream != null) {
                try {
                    modeStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * With reset set, the detector's internal state is cleared before the new type is applied.
     * startFaceDetect uses this to begin each session from a clean detector.
     */
    public void changeDetectType(final LivenessDetector.DetectType detectType, boolean reset) {
        LogUtil.d("changeDetectType:" + detectType + ",reset=" + reset);
        LogUtil.d("==time changeDetectType:" + detectType);
        if (reset) {
            this.detector.reset();
        }
        this.detector.changeDetectType(detectType);
    }

    /**
     * Starts one action. It sets phase 3, plays the prompt and arms the 5 s replay (except for
     * AIMLESS), and records event 10006. It then installs a fresh ActionResult with a begin time
     * and action type and appends it to the LivenessResult. The detector is switched only after
     * this bookkeeping, so frames judged under the new type always find the new ActionResult in
     * place.
     */
    private void beginAction(LivenessDetector.DetectType detectType) {
        LogUtil.d("==doActionStart:" + detectType);

        AuthSession.getInstance().getFaceState().setCurrentPhase(3);

        if (detectType != LivenessDetector.DetectType.AIMLESS) {
            playAudio(detectType);
            startAutoPlay();
        }

        Bundle actionStartArgs = new Bundle();
        actionStartArgs.putInt("act_type", detectType.getValue());
        // The action index is reported 1-based: the first action, index 0, is logged as act_idx 1.
        actionStartArgs.putInt("act_idx", AuthSession.getInstance().getFaceState().getActionIndex() + 1);
        Analytics.getInstance().record("10006", actionStartArgs);

        // prepare
        AuthSession.getInstance().setFrameCount(0);
        AuthSession.getInstance().setActionResult(new ActionResult());

        AuthSession.getInstance().getActionResult().setBt(System.currentTimeMillis());

        AuthSession.getInstance().getActionResult().setAt(detectType.getValue());
        // Every started action adds one entry to the result's list. finishDetect reads the first
        // two entries for image timestamps.
        AuthSession.getInstance().getLivenessResult().addActionResult(AuthSession.getInstance().getActionResult());
        stepFrameCount = 0;

        if (this.livenessListener != null) {
            this.livenessListener.onActionStart(detectType, AuthSession.getInstance().getFaceState().getActionIndex(),
                    AuthSession.getInstance().getFaceState().getActionCount());
        }

        changeDetectType(detectType, false);
    }

    /**
     * Depth-first: the children are deleted before their directory, because File.delete fails on a
     * directory that is not empty.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        }
    }

    @SuppressLint("SdCardPath")
    private void saveDebugLog(String log) {
    }

    /**
     * All images saved through here use the .jpeg suffix. The global and local images use
     * saveEncryptedImage directly with .png.
     */
    private boolean saveImage(byte[] imageData, String resultKey, String type, ImageResult imageResult) {
        return saveEncryptedImage(imageData, resultKey, type, imageResult, ".jpeg");
    }

    /**
     * The file name is the app files dir plus the MD5 of the type plus the suffix. A given type
     * therefore always maps to the same file, and each session overwrites the last; "best" always
     * lands on md5("best").jpeg. The path is assigned before the write, so it stays set even when
     * the save returns false. d is the MD5/Base64 digest of the plain image bytes, not of the
     * encrypted file.
     */
    private boolean saveEncryptedImage(byte[] imageData, String resultKey, String type, ImageResult imageResult,
                                       String suffix) {
        byte[] encryptData = encryptImage(resultKey, imageData);
        imageResult.setP(this.context.getFilesDir().toString() + "/" + Md5Util.md5(type) + suffix);
        if (!FileUtil.save(new File(imageResult.getP()), encryptData)) {
            return false;
        }
        imageResult.setD(DigestUtil.md5Base64(imageData));
        imageResult.setDt(0);
        return true;
    }

    /**
     * Same pattern as saveBestQualityImage, using the Gi slot, the name "global" and a .png
     * suffix. A null image only logs, so Gi is not updated.
     */
    private void saveGlobalImageResult(LivenessResult livenessResult, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save global image fail imageData=null");
            return;
        }

        ImageResult giResult = AuthSession.getInstance().getLivenessResult().getGi();
        if (giResult == null) {
            giResult = new ImageResult();
        }
        if (!saveEncryptedImage(imageData, livenessResult.getK(), "global", giResult, ".png")) {
            LogUtil.e("Save global image fail:" + giResult);
        } else {
            livenessResult.setGi(giResult);
        }
    }

    /**
     * Asks the frame for its cropped face bytes with argument 200 and writes them as they are.
     * Used only for debug output.
     */
    private void saveCroppedFace(FaceFrame ff, File file) {
        byte[] faceImage = ff.getCroppedFaceImageData(200);
        FileUtil.save(file, faceImage);
    }

    /**
     * Returns without playing for AIMLESS, when no player is set, or while a clip is still
     * playing. Event 10008 is recorded only when a sound was actually started.
     */
    private void playAudio(LivenessDetector.DetectType detectType) {
        LogUtil.d("=playAudio");
        if (detectType == LivenessDetector.DetectType.AIMLESS) {
            return;
        }
        if (null == audioPlayer || audioPlayer.isPlaying()) {
            return;
        }
        // The second audioPlayer null check cannot fail here, because the method already returned
        // on null.
        int rawID = getActionRawId(detectType);
        if (rawID != 0 && audioPlayer != null) {
            audioPlayer.play(rawID);
            Bundle audioStartArgs = new Bundle();
            audioStartArgs.putInt("snd_c", detectType.getValue());
            Analytics.getInstance().record("10008", audioStartArgs);
        }
    }

    /**
     * Several detect types share one clip. The yaw and yaw-still types map to POS_YAW, and all
     * three downward or generic pitch types map to POS_PITCH_DOWN. Types with no case, such as
     * KEEP_STILL, give 0, and playAudio then plays nothing.
     */
    private int getActionRawId(LivenessDetector.DetectType detectType) {
        int rawID = 0;
        switch (detectType) {
            case POS_PITCH_UP:
                rawID = ActionSound.POS_PITCH_UP.getRaw();
                break;
            case POS_YAW:
            case YAW_STILL:
                rawID = ActionSound.POS_YAW.getRaw();
                break;
            case BLINK:
            case BLINK_STILL:
                rawID = ActionSound.BLINK.getRaw();
                break;
            case MOUTH:
            case MOUTH_STILL:
                rawID = ActionSound.MOUTH.getRaw();
                break;
            case POS_PITCH:
            case POS_PITCH_DOWN:
            case PITCH_STILL:
                rawID = ActionSound.POS_PITCH_DOWN.getRaw();
                break;
            default:
                break;
        }
        return rawID;
    }

    /**
     * Goes through onDetectError with an empty Bundle. Only codes in the fatal or warning lists
     * have any effect; any other code is just logged.
     */
    private void reportDetectError(int errorCode) {
        onDetectError(errorCode, new Bundle());
    }

    /**
     * Same pattern as the global image, using the Li slot, the name "local" and a .png suffix.
     */
    private void saveLocalImageResult(LivenessResult livenessResult, byte[] imageData) {
        if (imageData == null) {
            LogUtil.e("Save local image fail imageData=null");
            return;
        }
        ImageResult liResult = AuthSession.getInstance().getLivenessResult().getLi();
        if (liResult == null) {
            liResult = new ImageResult();
        }
        if (!saveEncryptedImage(imageData, livenessResult.getK(), "local", liResult, ".png")) {
            LogUtil.e("Save local image fail:" + liResult);
        } else {
            livenessResult.setLi(liResult);
        }
    }

    /**
     * Per-frame state machine, called from onFrameDetected. At phase 2 it starts the action
     * sequence, unless KEY_ACTION_COUNT is 0, in which case finishAdjust has already finished. At
     * phase 5 it runs the recognition window. Below phase 2 it may recognize inline and end the
     * adjust stage early. Every frame then gets the shake check, and any Throwable reports code
     * 200 to the result callback.
     */
    private void processFrame(final FaceFrame ff) {
        LogUtil.d("doFrameDetected");
        try {

            if (this.livenessListener != null) {
                this.livenessListener.onFrameDetected(ff);
            }

            int checkErrorCode = 0;

            // This branch also covers phases 3 and 4, which do nothing here, so actions progress
            // only through the detector callbacks.
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() >= 2) {
                if (AuthSession.getInstance().getFaceState().getCurrentPhase() == 2) {
                    if (getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2) > 0) {
                        startActionDetect();
                    }
                } else if (AuthSession.getInstance().getFaceState().getCurrentPhase() == 5) {
                    // Recognition window of 3000 ms from startRecognize. If recognition started at
                    // t=10000, a frame at 13001 has an elapsed time of 3001, which is over the
                    // limit, so detection finishes with whatever recognize result is stored.
                    if (!((System.currentTimeMillis() - AuthSession.getInstance().getRecognizeStartTime()) <= 3000L)) {
                        doRecognizeEnd(ff);
                    } else if (paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                        LogUtil.d("doFaceRecognize in PHASE_RECOGNIZING");
                        if (ff.hasFace()) {
                            // Each face frame inside the window queues its own task. The inner
                            // phase-5 check, plus the guard in doRecognizeEnd, means only the
                            // first match finishes detection; later queued tasks return without
                            // effect.
                            recognizeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (AuthSession.getInstance().getFaceState().getCurrentPhase() == 5) {
                                            if (recognizeFace(ff.getImageData(), ff.getImageWidth(), ff.getImageHeight(), ff.getImageAngle())) {
                                                doRecognizeEnd(ff);
                                            }
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                // Inline recognition before the adjust stage ends. It runs only when recognition
                // is on and image checking is off; with image checking on, recognition is posted
                // from finishAdjust instead.
                if (paramsHelper != null && paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)
                        && !paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                    LogUtil.d("doFaceRecognize before adjustEnd");
                    // Dark frames at or below Setting.DEFAULT_BRIGHTNESS_THRESHOLD are not sent to
                    // the recognizer.
                    if (ff.hasFace() && ff.getDetectInfo().getBrightness() > Setting.DEFAULT_BRIGHTNESS_THRESHOLD) {
                        if (recognizeFace(ff.getImageData(), ff.getImageWidth(), ff.getImageHeight(), ff.getImageAngle())) {
                            // A matching frame becomes the best frame. Its quality and images are
                            // saved before finishAdjust, which then stores the same frame again
                            // and moves the phase to 2.
                            AuthSession.getInstance().setBestFrame(ff);
                            ImageResult qiResult = AuthSession.getInstance().getLivenessResult().getQi();
                            fillImageQuality(ff, qiResult);
                            saveBestFrameToResult(AuthSession.getInstance().getLivenessResult());
                            finishAdjust(ff);
                        }
                    }

                }
            }

            // The only check in checkFaceFrame is shaking, which gives 1004. 1004 is in the
            // warning list, so the listener gets onDetectWarning and detection keeps running.
            checkErrorCode = checkFaceFrame(ff);

            // No warnings are raised once the phase reaches 7.
            if (checkErrorCode != 0 && AuthSession.getInstance().getFaceState().getCurrentPhase() < 7) {
                onDetectError(checkErrorCode, new Bundle());
            }

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            reportFailure(200);
        }
    }

    /**
     * Eleven codes are warnings. They are forwarded to onDetectWarning without stopping detection.
     * 1054 and 1055 sit in their own case but give the same result.
     */
    private boolean isWarningCode(int errorCode) {
        boolean isWarningCode = false;
        switch (errorCode) {
            case 1001:
            case 1002:
            case 1004:
            case 1006:
            case 1007:
            case 1008:
            case 1013:
            case 1050:
            case 1053:
                isWarningCode = true;
                break;
            case 1054:
            case 1055:
                isWarningCode = true;
                break;
            default:
                break;
        }

        return isWarningCode;
    }

    /**
     * A fatal code first stops detection (face state, timeout monitor, replay task, audio) and
     * then passes the code and bundle to the listener's onError. A warning code goes to
     * onDetectWarning. Any other code is only logged. resultCallback is not called here for either
     * kind.
     */
    private void onDetectError(int errorCode, Bundle bundle) {
        LogUtil.d("onDetectError:" + errorCode);
        if (isFatalError(errorCode)) {
            stopDetect();
            if (livenessListener == null) {
                LogUtil.d("livenessListener != null");
            } else {
                livenessListener.onError(errorCode, bundle);
                return;
            }
        } else if (isWarningCode(errorCode)) {
            if (livenessListener == null) {
                LogUtil.d("livenessListener != null");
            } else {
                livenessListener.onDetectWarning(errorCode);
                return;
            }
        }
    }

    /**
     * The phase-5 guard makes repeated calls harmless: finishDetect sets phase 7, so a later call
     * from the window timeout or from a queued recognition task returns early. A Throwable reports
     * 200.
     */
    private void doRecognizeEnd(FaceFrame ff) {
        LogUtil.d("doRecogizeEnd");
        try {
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() != 5) {
                return;
            }

            finishDetect();

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            reportFailure(200);
        }
    }

    /**
     * Fifteen codes are fatal. They include the codes this class raises itself: 1005 when no
     * quality image exists, 1009 on detector init failure, 1058 and 1059 on timeout, 1012, 1071
     * and 1072 when the failure threshold is reached, and 1024 when retries run out.
     */
    private boolean isFatalError(int errorCode) {
        boolean isFatalError = false;

        switch (errorCode) {
            case 1005:
            case 1009:
            case 1014:
            case 1051:
            case 1070:
            case 10004:
            case 10007:
            case 1058:
            case 1059:
            case 1071:
            case 1072:
            case 1012:
            case 1024:
            case 170:
            case 10020:
                isFatalError = true;
                break;
            default:
                break;
        }

        return isFatalError;
    }

    /**
     * Despite the name, this also delivers the success code 0 from finishDetect's posted runnable.
     * It does nothing when no callback was given.
     */
    private void reportFailure(int errorCode) {
        if (resultCallback != null) {
            resultCallback.onResult(errorCode);
        }
    }

    /**
     * Called at the end of finishAction, after the face state has advanced. When the current type
     * is DONE, it checks for a quality image, then either opens the recognition window or
     * finishes. When it is not DONE, it starts the next action on the main looper.
     */
    private void finishDetectPhase() {
        final LivenessDetector.DetectType detectType = AuthSession.getInstance().getFaceState().getCurrentDetectType();
        if (detectType == LivenessDetector.DetectType.DONE) {
            // Without a saved quality image path, the run cannot finish. Code 1005 is fatal and
            // stops detection.
            if (!hasQualityImage()) {
                LogUtil.e("!hasQualityFrame()");

                reportDetectError(1005);
            } else {
                // The retry applies only when recognition is enabled, retry is enabled, and the
                // stored recognize result is exactly 0, the value recognizeFace stores for a score
                // at or below threshold. Bundle.getBoolean without a default gives false for a
                // missing key.
                if (this.paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE")
                        && this.paramsHelper.getParams().getBoolean("KEY_FACE_RECOGNIZE_RETRY") &&
                        AuthSession.getInstance().getLivenessResult().getRecognizeResult() == 0) {
                    startRecognize();
                    return;
                } else {
                    finishDetect();
                }
            }

            if (Setting.DEBUG) {
                saveDebugImages();
            }
        }
        LogUtil.i("detectProcess--");

        // Deferring to a main-looper message keeps beginAction, and the detector type change
        // inside it, out of the detector callback that is still running. For DONE the runnable is
        // still posted but returns at once.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (detectType == LivenessDetector.DetectType.DONE) {
                    return;
                }

                // If detection was stopped in the meantime, for example by a fatal error or the
                // timeout, the next action is not started.
                if (!AuthSession.getInstance().getFaceState().isDetecting()) {
                    return;
                }

                AuthSession.getInstance().getFaceState().setCurrentPhase(3);

                beginAction(detectType);
            }
        }, 0L);
    }

    /**
     * Sets phase 5 and stamps the start time. processFrame measures its 3000 ms recognition window
     * from that stamp.
     */
    private void startRecognize() {
        AuthSession.getInstance().getFaceState().setCurrentPhase(5);
        AuthSession.getInstance().setRecognizeStartTime(System.currentTimeMillis());
        if (this.livenessListener != null) {
            this.livenessListener.onRecognizeStart();
        }
    }

    /**
     * The session key is the MD5 of the current millisecond count joined with a SecureRandom
     * double scaled by 10000. Every image of the session is DES-encrypted with this key, which is
     * stored as the result's k.
     */
    private String generateResultKey() {
        return Md5Util.md5(System.currentTimeMillis() + "" + new SecureRandom().nextDouble() * 10000.0);
    }

    /**
     * True only when Qi has a file path. That path is set by saveEncryptedImage even when the
     * write that follows fails.
     */
    private boolean hasQualityImage() {
        return AuthSession.getInstance().getLivenessResult() != null
                && AuthSession.getInstance().getLivenessResult().getQi() != null
                && AuthSession.getInstance().getLivenessResult().getQi().getP() != null;
    }

    /**
     * Records event 10003 with camera geometry, thresholds, retry and timeout limits, and up to
     * the first five planned actions (act_1 to act_5). When the action list is still empty, act_c
     * falls back to KEY_ACTION_COUNT (default 2). The frame count is reset afterwards.
     */
    private void sendStartParams() {
        Bundle startParams = new Bundle();

        startParams.putInt("cam_w", CameraMgr.getInstance().getPreviewWidth());
        startParams.putInt("cam_h", CameraMgr.getInstance().getPreviewHeight());
        startParams.putInt("cam_a", DisplayUtil.getRotationAngle());
        startParams.putFloat("act_th", paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        startParams.putFloat("act_wr_th", paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));

        int seqCount = AuthSession.getInstance().getFaceState().getActionCount();
        startParams.putInt("act_c", seqCount);
        if (seqCount > 0) {
            startParams.putInt("act_1", AuthSession.getInstance().getFaceState().getActionList().get(0).getValue());
        }
        if (seqCount > 1) {
            startParams.putInt("act_2", AuthSession.getInstance().getFaceState().getActionList().get(1).getValue());
        }
        if (seqCount > 2) {
            startParams.putInt("act_3", AuthSession.getInstance().getFaceState().getActionList().get(2).getValue());
        }
        if (seqCount > 3) {
            startParams.putInt("act_4", AuthSession.getInstance().getFaceState().getActionList().get(3).getValue());
        }
        if (seqCount > 4) {
            startParams.putInt("act_5", AuthSession.getInstance().getFaceState().getActionList().get(4).getValue());
        }

        // This fallback overwrites the act_c of 0 written above.
        if (seqCount == 0) {
            startParams.putInt("act_c", this.paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2));
        }

        startParams.putInt("retry_m", paramsHelper.getParams().getInt("K_RT_THRESHOLD", Setting.DEFAULT_RETRY_TIMES_THRESHOLD));
        startParams.putInt("fail_m", paramsHelper.getParams().getInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD));
        startParams.putInt("aju_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        startParams.putInt("act_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        startParams.putInt("min_face_th", 100);
        // These two keys are written again with the same values as before, so the Bundle content
        // does not change.
        startParams.putFloat("act_th", paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        startParams.putFloat("act_wr_th", paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD", Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
        // The no-face and minimum-quality thresholds are read as ints and stored as floats, so a
        // stored 25 is reported as 25.0.
        startParams.putFloat("no_face_th", paramsHelper.getParams().getInt("K_NF_T", Setting.DEFAULT_NOTFACE_THRESHOLD));
        startParams.putFloat("qua_th", paramsHelper.getParams().getInt("KEY_MIN_QUALITY", 25));
        startParams.putFloat("gblur_th", paramsHelper.getParams().getFloat("K_GUASSIAN_BLUR", 0.8F));
        startParams.putFloat("mblur_th", paramsHelper.getParams().getFloat("K_MOTION_BLUR", 1.0F));
        startParams.putInt("retry_tt", AuthSession.getInstance().getRetryTimes());

        Analytics.getInstance().record("10003", startParams);

        AuthSession.getInstance().setFrameCount(0);
    }

    /**
     * Removing the task before posting leaves at most one replay pending. If two actions start 1 s
     * apart, the only replay fires 5000 ms after the second.
     */
    private void startAutoPlay() {
        LogUtil.i("AutoPlayAudio:start");
        mainHandler.removeCallbacks(autoPlayTask);
        mainHandler.postDelayed(autoPlayTask, 5000L);
    }

    private void stopAutoPlay() {
        LogUtil.i("AutoPlayAudio:stop");
        mainHandler.removeCallbacks(autoPlayTask);
    }

    /**
     * Called once, from onFrameDetected, while the phase is 0. KEY_STEP_ADJUST defaults to true,
     * so the adjust stage runs unless it is disabled. A Throwable reports 200.
     */
    private void startDetect() {
        try {
            LogUtil.d("doDetectStart");

            if (this.livenessListener != null) {
                this.livenessListener.onDetectStart();
            }

            if (getParamsHelper().getParams().getBoolean("KEY_STEP_ADJUST", true)) {
                startAdjust();
            } else {
                this.startActionDetect();
            }
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            reportFailure(200);
        }
    }

    /**
     * Sets phase 1 and switches the detector to KEEP_STILL. The next success arrives in
     * onDetectSuccess while the phase is below 3, and that path saves the images and ends the
     * adjust stage.
     */
    private void startAdjust() {
        try {
            LogUtil.d("doAdjustStart");

            AuthSession.getInstance().getFaceState().setCurrentPhase(1);

            Bundle adjustArgs = new Bundle();
            // 调整阶段，对当前请求第几次调整的统计
            adjustArgs.putInt("aju_c", AuthSession.getInstance().getRetryTimes() + 1);
            Analytics.getInstance().record("10004", adjustArgs);

            changeDetectType(LivenessDetector.DetectType.KEEP_STILL, false);
            LogUtil.d("FaceContext.i().getFaceState().getCurrentPhase()" + AuthSession.getInstance().getFaceState().getCurrentPhase());
            if (this.livenessListener != null) {
                this.livenessListener.onAdjustStart();
            }
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            reportFailure(200);
        }
    }

    /**
     * Return 1004 means device is shaking
     *
     * @param ff face frame
     * @return 0 if no error.
     */
    public int checkFaceFrame(FaceFrame ff) {
        int errorCode = 0;
        if (sensorHandler.isShaking()) {
            errorCode = 1004;
        }
        return errorCode;
    }

    /**
     * When no helper was parsed, a new default helper is built on each call and not stored, so
     * repeated calls return different instances. Most methods read the paramsHelper field directly
     * and do not use this fallback.
     */
    public FaceParamsHelper getParamsHelper() {
        if (paramsHelper == null) {
            FaceParamsHelper paramsHelper = new FaceParamsHelper();
            paramsHelper.initDefault();
            return paramsHelper;
        }

        return paramsHelper;
    }

    /**
     * The returned type tells the detector what to detect next. At phase 7 or above it returns
     * DONE. Below phase 3 a success ends the adjust stage. A KEEP_STILL success during the actions
     * is ignored. Any other success ends the current action through finishAction. If anything
     * throws, the method falls through to DONE.
     */
    @Override
    public LivenessDetector.DetectType onDetectSuccess(FaceFrame ff, LivenessDetector.DetectType detectType) {
        try {
            LogUtil.d("==time onDetectSuccess");

            LogUtil.i("==onDetectSuccess, phase:" + AuthSession.getInstance().getFaceState().getCurrentPhase());
            if (Setting.DEBUG) {
                String msg = String.format("DetectType [%1$s] suc \r\n",
                        AuthSession.getInstance().getFaceState().getCurrentDetectType().toString());
                debugLog.append(msg);
            }
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() >= 7) {
                return LivenessDetector.DetectType.DONE;
            }

            if (AuthSession.getInstance().getFaceState().getCurrentPhase() < 3) {
                // The quality image is required: without it, fatal code 1005 is raised. The
                // results of the global and local saves are not checked.
                if (saveQualityImage(this.detector)) {
                    saveGlobalImage(this.detector);
                    saveLocalImage(this.detector);

                    finishAdjust(ff);
                    return LivenessDetector.DetectType.AIMLESS;
                } else {
                    reportDetectError(1005);
                    return LivenessDetector.DetectType.AIMLESS;
                }
            } else if (detectType == LivenessDetector.DetectType.KEEP_STILL) {
                return LivenessDetector.DetectType.AIMLESS;
            }

            LivenessDetector.DetectType nextAction = finishAction(ff);

            LogUtil.i("=onDetectSuccess End");

            if (nextAction == LivenessDetector.DetectType.DONE) {
                // The result image is encoded only when the whole sequence is done. When the retry
                // path replaced DONE with AIMLESS, it is not encoded here.
                AuthSession.getInstance().setResultImage(ImageEncoder.encode(FaceImageUtil.getImageFromFaceFrame(ff)));
                return LivenessDetector.DetectType.DONE;
            }

            return LivenessDetector.DetectType.AIMLESS;

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            LogUtil.e("onDetectSuccess:" + e.getMessage());
        }
        return LivenessDetector.DetectType.DONE;
    }

    @Override
    public void onCountdown(int timeLeft) {
        LogUtil.i("countdown:" + timeLeft);
    }

    @Override
    public void onSurfaceChanged(int m, int n) {
        LogUtil.d("surfaceChanged");
        // The polling runnable posted by startFaceDetect waits for this flag before it sends the
        // start params.
        AuthSession.getInstance().setSurfaceReady(true);
    }

    /**
     * Failures after the phase passes 7 are ignored. A timeout is fatal: 1058 while the phase is 2
     * or lower, 1059 after that. Other failures clear the best frame before the actions begin, are
     * ignored at phase 4 between actions, and from phase 3 up to 6 count toward the failure
     * threshold. The detector is then switched to the type handleMineFailure returns.
     */
    @Override
    public void onDetectFailed(int detectFailedType, Bundle detailInfo) {
        if (AuthSession.getInstance().getFaceState().getCurrentPhase() > 7) {
            LogUtil.i("onDetectFailed after finish");
            return;
        }

        if (LivenessDetector.DetectFailedType.TIMEOUT.getValue() == detectFailedType) {
            Analytics.getInstance().record("10032", detailInfo);
            // The face state and replay are stopped here. onDetectError then runs stopDetect as
            // well, because both timeout codes are fatal.
            AuthSession.getInstance().getFaceState().stop();

            stopAutoPlay();

            if (AuthSession.getInstance().getFaceState().getCurrentPhase() > 2) {
                onDetectError(1059, new Bundle());
            } else {
                onDetectError(1058, new Bundle());
            }

        } else {

            if (AuthSession.getInstance().getFaceState().getCurrentPhase() < 3) {
                LogUtil.i("onDetectFailed before action");
                // Clearing the best frame makes finishAction capture a fresh quality, global and
                // local image set on its next success.
                AuthSession.getInstance().setBestFrame((FaceFrame) null);
                return;
            }

            // Phase 4 lasts from finishAction until the deferred beginAction runs. Failures
            // reported in that gap do not count.
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() == 4) {
                LogUtil.i("onDetectFailed between action");
                return;
            }

            LogUtil.e("===onDetectFailed: DetectFailedType=" + detectFailedType + "phase="
                    + AuthSession.getInstance().getFaceState().getCurrentPhase() + "everdetect=" + AuthSession.getInstance().isEverDetected()
                    + ",mineTimes=" + AuthSession.getInstance().getMineTimes());

            if (AuthSession.getInstance().getFaceState().getCurrentPhase() >= 3
                    && AuthSession.getInstance().getFaceState().getCurrentPhase() < 7) {
                LivenessDetector.DetectType nextAction = handleMineFailure(detectFailedType, detailInfo);
                changeDetectType(nextAction, false);

                if (Setting.DEBUG) {
                    String msg = String.format("DetectType [%1$s] FailedType[%2$s] \r\n",
                            AuthSession.getInstance().getFaceState().getCurrentDetectType().toString(), detectFailedType);
                    debugLog.append(msg);
                }
            }
        }
    }

    @Override
    public void onMessage(int msgCode, Bundle message) {
        LogUtil.i("FaceLivenessService.onMessage msgCode=" + msgCode + ", message=" + message);
        // Only codes in the fatal or warning lists have an effect; any other message code is only
        // logged.
        onDetectError(msgCode, message);
    }

    @Override
    public void onError(int errorCode) {
        reportDetectError(errorCode);
    }

    @Override
    public void onError(int errorCode, Bundle errorData) {
        LogUtil.i("FaceLivenessService.onError errorCode=" + errorCode + ", data=" + errorData);
        onDetectError(errorCode, errorData);
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    @Override
    public void onPreviewStarted() {

    }

    public void handleSensorEvent(SensorEvent event) {
        // Shake state is updated only while detecting, so a stopped session does not collect
        // sensor readings.
        if (!AuthSession.getInstance().getFaceState().isDetecting()) {
            return;
        }
        this.sensorHandler.onSensorChanged(event);
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setLivenessListener(LivenessListener listener) {
        // Set this before initDetector: that method reports the 1009 init failure only when a
        // listener is present.
        this.livenessListener = listener;
    }

    /**
     * Picks the session's best frame, or the first primary frame when there is none. It returns
     * early only when both are missing. The global and upload JPEGs are built at
     * KEY_COMPRESS_QUALITY. The upload image becomes the quality image, and the face rect is
     * stored as [left, top, width, height]. For example, Rect(40, 60, 240, 300) is stored as [40,
     * 60, 200, 240].
     */
    public void saveBestFrameToResult(final LivenessResult result) {
        LogUtil.d("saveBestFrameImageToLivenessResult");

        if (this.primaryFrames == null || this.primaryFrames.size() <= 0) {
            if (AuthSession.getInstance().getBestFrame() == null) {
                return;
            }
        }

        if (AuthSession.getInstance().getBestFrame() == null) {
            LogUtil.e("FaceContext.i().getBestFrame() == null");
        }

        ByteArrayOutputStream modeStream = null;

        try {
            FaceFrame bestFrame = null;
            if (AuthSession.getInstance().getBestFrame() == null) {
                bestFrame = this.primaryFrames.get(0);
            } else {
                bestFrame = AuthSession.getInstance().getBestFrame();
            }

            int compressRate = this.paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY", 75);
            LogUtil.d("compressRate=" + compressRate);
            byte[] globalImage = null;
            byte[] uploadImage = null;
            try {
                globalImage = FaceImageUtil.getGlobalImage(bestFrame, Bitmap.CompressFormat.JPEG, compressRate);
                uploadImage = FaceImageUtil.getUploadImage(bestFrame, Bitmap.CompressFormat.JPEG, compressRate);
            } catch (Exception e) {
                YuvImage yuv = new YuvImage(bestFrame.getImageData(), ImageFormat.NV21, bestFrame.getImageWidth(), bestFrame.getImageHeight(), null);
                modeStream = new ByteArrayOutputStream();
                yuv.compressToJpeg(new Rect(0, 0, yuv.getWidth(), yuv.getHeight()), compressRate, modeStream);
                uploadImage = modeStream.toByteArray();
            } finally {
                if (modeStream != null) {
                    try {
                        modeStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            saveBestQualityImage(result, uploadImage);
            if (uploadImage != null) {
                if (bestFrame.getDetectInfo().getFaceSize() != null) {
                    result.getQi().setFr(new int[] { bestFrame.getDetectInfo().getFaceSize().left, bestFrame.getDetectInfo().getFaceSize().top,
                            bestFrame.getDetectInfo().getFaceSize().width(), bestFrame.getDetectInfo().getFaceSize().height() });
                }
            }

            saveGlobalImageResult(result, globalImage);
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
        }
    }

    /**
     * Detector callback for each analyzed frame. It is ignored from phase 7 on. It counts the
     * frame and marks the session as having seen a face. At phase 0 it starts the flow before
     * processing, so the very first frame both starts detection and is processed.
     */
    @Override
    public void onFrameDetected(long requestCode, FaceFrame faceFrame) {
        if (AuthSession.getInstance().getFaceState().getCurrentPhase() >= 7) {
            return;
        }

        AuthSession.getInstance().setFrameCount(AuthSession.getInstance().getFrameCount() + 1);

        if (faceFrame.facesDetected() <= 0) {
            LogUtil.e("=onFrameDetected: facesDetected=0");
        } else {
            LogUtil.d("=onFrameDetected: facesDetected=" + faceFrame.facesDetected()
                    + ",left=" + faceFrame.getFaceSize().left + ",top=" + faceFrame.getFaceSize().top
                    + ",w=" + faceFrame.getFaceSize().width() + ",h=" + faceFrame.getFaceSize().height()
                    + ",q=" + faceFrame.getFaceQuality()
                    + ",mBlur=" + faceFrame.getDetectInfo().getMotionBlur()
                    + ",gBlur=" + faceFrame.getDetectInfo().getGaussianBlur());
        }

        if (faceFrame != null && faceFrame.facesDetected() > 0 && !AuthSession.getInstance().isEverDetected()) {
            AuthSession.getInstance().setEverDetected(true);
        }

        if (AuthSession.getInstance().getFaceState().getCurrentPhase() == 0) {
            startDetect();
        }

        processFrame(faceFrame);

        // A timeout only stops the face state and the replay here. With detection stopped,
        // onPreviewFrame drops every later frame. The timeout error itself comes from
        // onDetectFailed with the TIMEOUT type.
        if (this.timeoutMonitor.isTimeout()) {
            LogUtil.i("isTimeOut true");
            AuthSession.getInstance().getFaceState().stop();

            stopAutoPlay();
        }
    }

    /**
     * Camera callback. Frames are dropped when detection is not running, within 200 ms of the
     * session's begin time, or once the phase reaches 7. With a begin time of 1000, a frame at
     * 1150 (elapsed 150) is dropped and one at 1201 is analyzed. Throwables are recorded and never
     * reach the camera thread.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        try {
            if (!AuthSession.getInstance().getFaceState().isDetecting()) {
                return;
            }

            long time = System.currentTimeMillis();
            if (time - AuthSession.getInstance().getLivenessResult().getBt() <= 200L) {
                return;
            }

            if (AuthSession.getInstance().getFaceState().getCurrentPhase() >= 7) {
                return;
            }

            if (null == this.previewSize) {
                // The preview size is read once per session, because the camera parameters stay
                // fixed while it runs.
                this.previewSize = camera.getParameters().getPreviewSize();
            }

            LogUtil.d("onPreviewFrame yuv running,w=" + previewSize.width + ","
                    + " h=" + previewSize.height + ","
                    + "r=" + AuthSession.getInstance().getFaceState().getCameraAngle());

            if (Setting.DEBUG) {
                appendPreviewImage(data, this.previewSize.width, this.previewSize.height,
                        AuthSession.getInstance().getFaceState().getCameraAngle());
            }
            // A false return is only logged; the frame is simply skipped.
            if (!this.detector.doDetect(data, this.previewSize.width,
                    this.previewSize.height, AuthSession.getInstance().getFaceState().getCameraAngle())) {
                LogUtil.e("onPreviewFrame doDetect failed");
            }

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            LogUtil.e("onPreviewFrame failed" + e.getMessage());
        }
    }

    /**
     * Stamps the Qi time, then chooses the source image. With K_LESS_IMAGE_MODE false or missing
     * it takes the detector's original image; with it true, the quality image. It returns true
     * whenever an image exists, even if the encrypted write in saveBestQualityImage failed and was
     * only logged. Any Throwable gives false.
     */
    protected boolean saveQualityImage(LivenessDetector detector) {
        LogUtil.d("saveQualityImage");
        try {
            AuthSession.getInstance().getLivenessResult().getQi().setT(System.currentTimeMillis());
            byte[] uploadImage = null;
            if (!this.paramsHelper.getParams().getBoolean("K_LESS_IMAGE_MODE")) {
                uploadImage = detector.getOriginImage();
            } else {
                uploadImage = detector.getQualityImage();
            }

            if (uploadImage != null) {
                saveBestQualityImage(AuthSession.getInstance().getLivenessResult(), uploadImage);

                if (detector.getImageFaceSize() != null) {
                    // The face rect is stored as [left, top, width, height], taken from the
                    // detector rather than from a FaceFrame.
                    AuthSession.getInstance().getLivenessResult().getQi().setFr(new int[] { detector.getImageFaceSize().left, detector.getImageFaceSize().top,
                            detector.getImageFaceSize().width(), detector.getImageFaceSize().height() });
                }
                return true;
            }
            else {
                return false;
            }

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            LogUtil.e("saveQualityImage:" + e.getMessage());
            return false;
        }

    }

    /**
     * Clears the action's image list, then saves the detector's first two valid frames as JPEGs at
     * a fixed quality of 75. Each file is named from md5("action_<serial>_<index>"). A failed
     * write is left out of the list, so it may hold zero to two entries. With fewer than two valid
     * frames, get throws, and the method returns false, keeping any image already added.
     */
    protected boolean saveActionImages(LivenessDetector detector, ActionResult result) {
        try {
            LivenessResult lr = AuthSession.getInstance().getLivenessResult();
            result.getIs().clear();
            for (int i = 0; i < 2; i++) {
                ImageResult imageResult = new ImageResult();
                FaceFrame imageFrame = detector.getValidFrame().get(i);

                byte[] imageData = YuvUtil.yuvToJpeg(imageFrame.getImageData(), imageFrame.getImageWidth(),
                        imageFrame.getImageHeight(), 75);
                if (!saveImage(imageData, lr.getK(), "action_" + AuthSession.getInstance().getDetectSerial() + "_" + i, imageResult)) {
                    LogUtil.e("Error while saveActionImages :" + result + ", imageIndex=" + i);
                } else {
                    result.addImageResult(imageResult);
                }
            }
            return true;
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            LogUtil.e("saveActionImages:" + e.getMessage());
            return false;
        }

    }

    /**
     * Returns true only when the recognizer succeeds and the score is strictly above
     * K_FACE_R_SCORE_T (default 0.54). With a score of 0.54 the stored result is 0; with 0.60 it
     * is 1. A nonzero recognizer or init code is stored as the result. With no template, no image,
     * or an exception, it returns false without changing the stored result. It runs on the frame
     * thread or on recognizeThread.
     */
    public boolean recognizeFace(byte[] imageData, int imageWidth, int imageHeight, int angle) {
        boolean recognized = false;
        LogUtil.d("doFaceRecognize, imageWidth=" + imageWidth + ", imageHeight" + imageHeight + ", angle=" + angle);
        LogUtil.d("==time doFaceRecognize");
        if (imageData != null) {
            try {
                byte[] baseTemplateData = this.paramsHelper.getParams().getByteArray("K_FACE_RECOGNIZE_TEMLATE_DATA");
                if (baseTemplateData != null) {
                    // A recognizer found through the factory is cached back into authContext, so
                    // later calls skip the lookup.
                    IFaceRecognizer faceRecognizer = authContext.getFaceRecognizer();

                    if (faceRecognizer == null) {
                        faceRecognizer = FaceRecognizerFactory.getInstance();
                        if (faceRecognizer == null) {
                            return false;
                        }
                        authContext.setFaceRecognizer(faceRecognizer);
                    }

                    // 10004: recognizer not initialized yet
                    if (faceRecognizer.getStatus() == 10004) {
                        LogUtil.d("faceRecognizer.getStatus() == IFaceRecognizer.STATUS_NOT_INITED");
                        // An init failure stores the init code as the recognize result. That value
                        // is neither 0 nor -1, so neither the recognition retry nor the one-shot
                        // call in finishAdjust runs again.
                        int result = faceRecognizer.init(authContext.getContext(), paramsHelper.getParams());
                        if (result != 0) {
                            LogUtil.d("faceRecognizer.init fail");
                            AuthSession.getInstance().getLivenessResult().setRecognizeResult(result);
                            return false;
                        }
                    }

                    // If the status is still not 0 after init, nothing is recorded and false is
                    // returned.
                    if (faceRecognizer.getStatus() == 0) {
                        final FaceRecognitionResult faceRecognitionResult = faceRecognizer.recognize(imageData, imageWidth,
                                imageHeight, angle, baseTemplateData);
                        if (faceRecognitionResult.getResult() != 0) {
                            LogUtil.e("faceRecognizer.recognize result=" + faceRecognitionResult.getResult());
                            AuthSession.getInstance().getLivenessResult().setRecognizeResult(faceRecognitionResult.getResult());
                        } else {
                            AuthSession.getInstance().getLivenessResult().setRecognizeResultScore(faceRecognitionResult.getScore());
                            if (faceRecognitionResult.getScore() > this.paramsHelper.getParams().getFloat("K_FACE_R_SCORE_T", 0.54F)) {
                                AuthSession.getInstance().getLivenessResult().setRecognizeResult(1);
                                recognized = true;
                            } else {
                                AuthSession.getInstance().getLivenessResult().setRecognizeResult(0);
                                LogUtil.e("faceRecognitionResult.getScore()=" + faceRecognitionResult.getScore());
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Analytics.getInstance().recordException(e);
            }
        }
        LogUtil.d("==time doFaceRecognize end");
        return recognized;
    }

    /**
     * Derives a DES key from the session key and encrypts the bytes. It returns null for null data
     * or when either DESCoder step throws; the exception is only logged.
     */
    public byte[] encryptImage(String secretKey, byte[] data) {
        byte[] encryptData = null;
        try {
            if (data != null) {
                byte[] key = DESCoder.initKey(secretKey);
                encryptData = DESCoder.encrypt(data, key);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

        return encryptData;
    }

    public void clearFrames() {
        this.primaryFrames.clear();
        this.secondaryFrames.clear();
    }

    /**
     * Acts only at phase 1, so a second call, for example from the inline recognition path and
     * then from onDetectSuccess, does nothing. It moves to phase 2, which makes the next processed
     * frame start the actions. It then stores the best frame and its quality, records event 10005,
     * and runs recognition if enabled. When KEY_ACTION_COUNT is 0 it finishes at once.
     */
    public void finishAdjust(FaceFrame ff) {
        LogUtil.d("doAdjustEnd");
        try {
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() != 1) {
                return;
            }

            AuthSession.getInstance().getFaceState().setCurrentPhase(2);
            AuthSession.getInstance().setBestFrame(ff);
            // Qi is never null here, because startFaceDetect always installs an empty ImageResult.
            fillImageQuality(ff, AuthSession.getInstance().getLivenessResult().getQi());

            if (this.livenessListener != null) {
                this.livenessListener.onAdjustEnd();
            }

            Bundle adjustEndArgs = new Bundle();
            adjustEndArgs.putInt("result", 1);
            adjustEndArgs.putInt("frm_c", AuthSession.getInstance().getFrameCount());
            adjustEndArgs.putInt("blink_t", AuthSession.getInstance().getBlinkTimes());
            Analytics.getInstance().record("10005", adjustEndArgs);

            if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                if (!paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                    // -1: not recognized yet
                    if (AuthSession.getInstance().getLivenessResult().getRecognizeResult() == -1) {
                        LogUtil.d("faceParamsHelper.getParams().getBoolean(KeyConstants.KEY_FACE_IMG_CHECK_ENABLE, false)==false && FaceContext.i().getLivenessResult().getRecognizeResult() == LivenessResult.UNDEFINED");
                        recognizeFace(ff.getImageData(), ff.getImageWidth(), ff.getImageHeight(), ff.getImageAngle());
                    }
                } else if (ff != null && ff.hasFace()) {
                    // The frame fields are captured into finals before posting, so the background
                    // task works with this frame's data.
                    final byte[] imageData = ff.getImageData();
                    final int imageWidth = ff.getImageWidth();
                    final int imageHeight = ff.getImageHeight();
                    final int imageAngle = ff.getImageAngle();
                    recognizeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recognizeFace(imageData, imageWidth, imageHeight, imageAngle);
                            } catch (Throwable e) {
                            }
                        }
                    });
                }
            }

            if (getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2) == 0) {
                AuthSession.getInstance().setResultImage(ImageEncoder.encode(FaceImageUtil.getImageFromFaceFrame(ff)));
                finishDetect();
            }
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            reportFailure(200);
        }
    }

    /**
     * Creates Gi when it is missing, so the timestamp can be set before the save reuses that
     * object. It returns true whenever the detector gave an image, whether or not the encrypted
     * write succeeded.
     */
    protected boolean saveGlobalImage(LivenessDetector detector) {
        LogUtil.d("saveGlobalImage");
        try {
            if (null == AuthSession.getInstance().getLivenessResult().getGi()) {
                AuthSession.getInstance().getLivenessResult().setGi(new ImageResult());
            }
            AuthSession.getInstance().getLivenessResult().getGi().setT(System.currentTimeMillis());
            byte[] globalImage = detector.getGlobalImage();
            if (globalImage != null) {
                saveGlobalImageResult(AuthSession.getInstance().getLivenessResult(), globalImage);
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            LogUtil.e("saveGlobalImage:" + e.getMessage());
            return false;
        }
    }

    /**
     * Same as saveGlobalImage for the Li slot. A missing image gives false, which callers in this
     * class do not check.
     */
    protected boolean saveLocalImage(LivenessDetector detector) {
        LogUtil.d("saveLocalImage");
        try {
            if (null == AuthSession.getInstance().getLivenessResult().getLi()) {
                AuthSession.getInstance().getLivenessResult().setLi(new ImageResult());
            }

            AuthSession.getInstance().getLivenessResult().getLi().setT(System.currentTimeMillis());

            byte[] localImage = detector.getLocalImage();
            if (localImage != null) {
                saveLocalImageResult(AuthSession.getInstance().getLivenessResult(), localImage);
                return true;
            } else {
                return false;
            }

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
            LogUtil.e("saveLocalImage:" + e.getMessage());
            return false;
        }

    }

    /**
     * Ends the current action. It is valid only at phase 3 and returns AIMLESS otherwise. It sets
     * phase 4, stamps the end time, and captures images and recognition if no best frame exists
     * yet. It then notifies the listener, records event 10009, saves two action images, and
     * advances the face state. The returned type goes to the detector through onDetectSuccess; if
     * something throws, it reports 200 and returns DONE.
     */
    protected LivenessDetector.DetectType finishAction(final FaceFrame ff) {
        LivenessDetector.DetectType nextAction = LivenessDetector.DetectType.DONE;
        LogUtil.d("doActionEnd");
        try {
            if (AuthSession.getInstance().getFaceState().getCurrentPhase() != 3) {
                LogUtil.e("doActionEnd while state!=FaceContext.PHASE_ACTION_BEGIN, state="
                        + AuthSession.getInstance().getFaceState().getCurrentPhase());
                return LivenessDetector.DetectType.AIMLESS;
            }

            AuthSession.getInstance().getFaceState().setCurrentPhase(4);
            AuthSession.getInstance().getActionResult().setEt(System.currentTimeMillis());

            // A best frame can be missing here when the adjust stage was skipped or a failure
            // cleared it. In that case the images required later by hasQualityImage are captured
            // from this action's success instead.
            if (AuthSession.getInstance().getBestFrame() == null) {
                if (!saveQualityImage(this.detector)) {
                    reportDetectError(1005);
                    return LivenessDetector.DetectType.AIMLESS;
                }
                saveGlobalImage(this.detector);
                saveLocalImage(this.detector);
                AuthSession.getInstance().setBestFrame(ff);

                LivenessResult lr = AuthSession.getInstance().getLivenessResult();
                ImageResult qiResult = lr.getQi();
                fillImageQuality(ff, qiResult);

                if (this.paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                    if (ff == null || !ff.hasFace()) {
                        LogUtil.e("frame != null && frame.hasFace()");
                    } else {
                        this.recognizeFace(ff.getImageData(), ff.getImageWidth(), ff.getImageHeight(), ff.getImageAngle());
                    }
                }

            }

            if (ff != null && ff.getDetectInfo() != null) {
                // Records 1 when the frame's detect info marks the pitch as 3D, otherwise 0.
                AuthSession.getInstance().getActionResult().setTd(ff.getDetectInfo().isPitch3d() ? 1 : 0);
            }

            if (this.livenessListener != null) {
                this.livenessListener.onActionEnd(AuthSession.getInstance().getFaceState().getLastDetectType(),
                        AuthSession.getInstance().getFaceState().getActionIndex(),
                        AuthSession.getInstance().getFaceState().getActionCount());
            }

            Bundle actionEndargs = new Bundle();
            actionEndargs.putInt("result", 1);
            actionEndargs.putInt("act_idx", AuthSession.getInstance().getActionNumber());
            actionEndargs.putInt("act_type", AuthSession.getInstance().getFaceState().getCurrentDetectType().getValue());
            actionEndargs.putInt("frm_c", AuthSession.getInstance().getFrameCount());
            actionEndargs.putFloat("bri", ff.getDetectInfo().getBrightness());
            actionEndargs.putFloat("gblur", ff.getDetectInfo().getGaussianBlur());
            actionEndargs.putFloat("mblur", ff.getDetectInfo().getMotionBlur());
            actionEndargs.putFloat("qua", ff.getDetectInfo().getFaceQuality());
            Analytics.getInstance().record("10009", actionEndargs);

            saveActionImages(this.detector, AuthSession.getInstance().getActionResult());

            // nextDetectType moves the face state forward. From here on, getCurrentDetectType
            // reports the next action, or DONE, and finishDetectPhase uses that.
            nextAction = AuthSession.getInstance().getFaceState().nextDetectType();
            LogUtil.i("Next DetectType=" + nextAction);
            if (nextAction == LivenessDetector.DetectType.DONE) {
                stopAutoPlay();
                if (this.paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE")
                        && this.paramsHelper.getParams().getBoolean("KEY_FACE_RECOGNIZE_RETRY") &&
                        AuthSession.getInstance().getLivenessResult().getRecognizeResult() == 0) {
                    // With the recognition retry about to start, the detector receives AIMLESS
                    // instead of DONE. onDetectSuccess then skips encoding the result image, and
                    // the detector keeps running for the phase-5 window.
                    nextAction = LivenessDetector.DetectType.AIMLESS;
                }
            }
            finishDetectPhase();

        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            reportFailure(200);
        }
        return nextAction;
    }

    @SuppressLint("SdCardPath")
    public void saveDebugImages() {
        File imageDir = new File("/sdcard/livenessimages/");
        if (imageDir.exists() && imageDir.isDirectory()) {
            deleteRecursively(imageDir);
        }
        imageDir.mkdir();

        FaceFrame uploadFrame = AuthSession.getInstance().getBestFrame();
        if (uploadFrame != null) {
            saveFrameJpeg(uploadFrame, new File(imageDir, "bestquality.jpeg"));
            saveCroppedFace(uploadFrame, new File(imageDir, "bestqualityc.jpeg"));
        }
        for (int i = 0; i < this.secondaryFrames.size(); i++) {
            FaceFrame ff = this.secondaryFrames.get(i);
            if (ff != null) {
                saveFrameJpeg(ff, new File(imageDir, "action" + i + "_2" + ".jpeg"));
                saveCroppedFace(ff, new File(imageDir, "action" + i + "_2c" + ".jpeg"));
            }
        }

        for (int i = 0; i < this.primaryFrames.size(); i++) {
            FaceFrame ff = this.primaryFrames.get(i);
            if (ff != null) {
                saveFrameJpeg(ff, new File(imageDir, "action" + i + "_1" + ".jpeg"));
                saveCroppedFace(ff, new File(imageDir, "action" + i + "_1c" + ".jpeg"));
            }
        }
    }

    /**
     * Keeps only the latest 30 preview frames: the 31st add drops the entry at index 0, so the
     * buffer always holds the most recent 30.
     */
    protected void appendPreviewImage(byte[] data, int width, int height, int r) {
        YuvImage yuvImg = new YuvImage(data, ImageFormat.NV21, width, height, null);
        this.previewYuvImages.add(yuvImg);

        if (this.previewYuvImages.size() > 30) {
            this.previewYuvImages.remove(0);
        }
    }

    /**
     * Counts one failed attempt and returns the type the detector should switch to. Below the
     * threshold it returns the current type, so the same action is tried again. Reaching
     * KEY_MINE_THRESHHOLD (a comparison of at least) ends the session. With a threshold of 3, the
     * third failure asks the auth callback and raises one of three fatal codes.
     */
    protected LivenessDetector.DetectType handleMineFailure(int detectFailedType, Bundle detailInfo) {
        LogUtil.d("handleMine detectFailedType=" + detectFailedType);

        try {
            if (AuthSession.getInstance() == null
                    || getParamsHelper() == null
                    || getParamsHelper().getParams() == null
                    || AuthSession.getInstance().getFaceState() == null
                    || AuthSession.getInstance().getActionResult() == null) {
                // A missing session piece raises fatal code 1012 and returns DONE without counting
                // the failure.
                onDetectError(1012, new Bundle());
                return LivenessDetector.DetectType.DONE;
            }

            AuthSession.getInstance().increaseMineTimes();
            boolean stepMineTime = AuthSession.getInstance().getMineTimes() >= getParamsHelper().getParams().getInt("KEY_MINE_THRESHHOLD", Setting.DEFAULT_MINES_THRESHOLD);

            if (AuthSession.getInstance().getActionResult() != null) {
                AuthSession.getInstance().getActionResult().addMine(new Mine(detectFailedType, System.currentTimeMillis()));
            }

            Bundle detectFailedArgs = new Bundle();
            detectFailedArgs.putInt("fail_t", detectFailedType);
            detectFailedArgs.putInt("act_idx", AuthSession.getInstance().getActionNumber());
            detectFailedArgs.putInt("act_type", AuthSession.getInstance().getFaceState().getCurrentDetectType().getValue());
            detectFailedArgs.putInt("frm_c", AuthSession.getInstance().getFrameCount());

            if (detailInfo != null) {
                // The detector's detail entries are merged into the same analytics event as the
                // fields above.
                detectFailedArgs.putAll(detailInfo);
            }
            Analytics.getInstance().record("10010", detectFailedArgs);
            // Without an alg_fr entry, the UNKNOWN failure value is stored as the reason.
            if (detailInfo == null || !detailInfo.containsKey("alg_fr")) {
                AuthSession.getInstance().setAlgorithmFailReason(LivenessDetector.DetectFailedType.UNKNOWN.getValue());
            } else {
                AuthSession.getInstance().setAlgorithmFailReason(detailInfo.getInt("alg_fr"));
            }
            AuthSession.getInstance().setLastFailedType(detectFailedType);

            if (stepMineTime) {
                LogUtil.i("KEY_MINE_THRESHHOLD onDetectFailed=stepMineTime" + AuthSession.getInstance().getMineTimes());

                if (AuthSession.getInstance().getActionResult() != null) {
                    AuthSession.getInstance().getActionResult().setEt(System.currentTimeMillis());
                }

                int mineRet = 0;
                try {
                    // If the callback throws, mineRet stays 0 and the case below maps that to
                    // 1012.
                    mineRet = authContext.getAuthCallback().onBeforeRetry(this.authContext, new Bundle());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // 0 maps to 1012, 1 to 1071, and any other value to 1072. All three are fatal, so
                // detection stops before the phase is set to 7.
                switch (mineRet) {
                    case 0:
                        reportDetectError(1012);
                        break;
                    case 1:
                        reportDetectError(1071);
                        break;
                    default:
                        reportDetectError(1072);
                }

                AuthSession.getInstance().getFaceState().setCurrentPhase(7);

                Bundle detectMineArgs = new Bundle();
                detectMineArgs.putInt("err_tt", AuthSession.getInstance().getMineTimes());
                Analytics.getInstance().record("10011", detectMineArgs);

                if (Setting.DEBUG) {
                    saveHistoryImages();
                }
                return LivenessDetector.DetectType.DONE;
            }
        } catch (Exception e) {
            LogUtil.e("handleMine failed");
            LogUtil.e(e);
        }

        return AuthSession.getInstance().getFaceState().getCurrentDetectType();
    }

    /**
     * Debug-only. It writes the buffered preview frames as quality-100 JPEGs, numbered from 1,
     * into a faceresult folder under the chosen directory. A toast shows the path unless the
     * directory is /sdcard. When no directory is usable, the failure is logged and shown as a
     * toast.
     */
    protected void saveHistoryImages() {
        if (this.previewYuvImages != null) {
            String saveDirectory = getSaveDirectory();
            if (saveDirectory != null) {
                if (!saveDirectory.equals("/sdcard")) {
                    Toast.makeText(context, "图片保存路径：" + saveDirectory, Toast.LENGTH_SHORT).show();
                }
                int i = 1;
                Iterator<YuvImage> iterator = this.previewYuvImages.iterator();
                YuvImage modeImage = null;
                String historyDir = getSaveDirectory() + "/faceresult/";
                while (iterator.hasNext()) {
                    modeImage = iterator.next();
                    if (modeImage == null) {
                        continue;
                    }

                    ByteArrayOutputStream modeStream = null;
                    try {
                        modeStream = new ByteArrayOutputStream();

                        modeImage.compressToJpeg(new Rect(0, 0, modeImage.getWidth(), modeImage.getHeight()), 100, modeStream);
                        byte[] imageBuffer = modeStream.toByteArray();

                        // The counter advances only for frames that get this far: null entries are
                        // skipped before it increments, and a throw in compressToJpeg happens
                        // before it is read.
                        String saveImagePath = historyDir + (i++) + ".jpeg";
                        if (!FileUtil.save(new File(saveImagePath), imageBuffer)) {
                            LogUtil.e("Save image history fail:" + saveImagePath);
                        }
                    } catch (Exception e) {
                    } finally {
                        if (modeStream != null) {
                            try {
                                modeStream.close();
                            } catch (IOException e) {
                            }
                        }

                    }
                }
            } else {
                LogUtil.e("无SD卡或SD卡不可写，无法保存数据");
                if (context != null) {
                    Toast.makeText(context, "无SD卡或SD卡不可写，无法保存数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Prefers /sdcard when it is writable and its faceresult entry is a writable directory, or is
     * a plain file that could be deleted. If faceresult does not exist at all, that test fails and
     * it falls back to mounted external storage. It returns null when neither applies.
     */
    protected String getSaveDirectory() {
        File testDir = new File("/sdcard");
        if (testDir.exists() && testDir.isDirectory() && testDir.canWrite()) {
            File checkDir = new File(testDir, "faceresult");
            if (!checkDir.isDirectory() || !checkDir.canWrite()) {
                if (checkDir.isFile()) {
                    if (checkDir.delete()) {
                        return "/sdcard";
                    }
                }
            } else {
                return "/sdcard";
            }
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return null;
    }

    /**
     * Fails early when the CPU lacks NEON, storing 170 in the session without any callback. With
     * recognition enabled and fewer than two actions, the valid region is narrowed to 0.1 to 0.9.
     * Detector init is tried twice, and 1009 is reported only when a listener is set.
     */
    public boolean initDetector() {
        LogUtil.i("Detector init");
        Bundle initArgs = new Bundle();
        if (!CpuUtil.supportsNeon()) {
            AuthSession.getInstance().setErrorCode(170);
            return false;
        }

        int actionCount = this.paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2);
        if (this.paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false) && actionCount < 2) {
            initArgs.putFloat("validRegionTop", 0.1f);
            initArgs.putFloat("validRegionBottom", 0.9f);
        }
        initArgs.putBoolean("K_DETECT_WRONG_ACTION", this.paramsHelper.getParams().getBoolean("K_DETECT_WRONG_ACTION", true));
        boolean initResult = this.detector.init(this.context, initArgs);
        if (!initResult) {
            initResult = this.detector.init(this.context, initArgs);
        }
        if (!initResult) {
            if (this.livenessListener != null) {
                reportDetectError(1009);
                LogUtil.e("face detect error: init");
            }
        }
        LogUtil.i("Detector init:" + initResult);

        return initResult;
    }

    /**
     * Begins a session. It resets the timeout and the session, starts the face state and the
     * timer, and installs a fresh LivenessResult with a begin time, the IDs, an empty Qi and a new
     * key. It then resets the detector to AIMLESS. The first analyzed frame at phase 0 starts the
     * flow through onFrameDetected.
     */
    public void startFaceDetect() {
        LogUtil.i("startFaceDetect");
        this.previewSize = null;

        this.timeoutMonitor.reset();

        AuthSession.getInstance().reset();

        AuthSession.getInstance().getFaceState().start();
        this.timeoutMonitor.start();

        this.faceRects.clear();
        this.startTime = System.currentTimeMillis();
        LivenessResult lr = new LivenessResult();
        // onPreviewFrame drops frames during the first 200 ms after this begin time.
        lr.setBt(System.currentTimeMillis());
        lr.setAid(getParamsHelper().getAppID());
        lr.setDid(getParamsHelper().getDeviceID());
        lr.setSid(getParamsHelper().getSceneID());
        lr.setUid(getParamsHelper().getUserID());
        ImageResult imageResult = new ImageResult();
        lr.setQi(imageResult);
        lr.setK(generateResultKey());
        AuthSession.getInstance().setLivenessResult(lr);

        changeDetectType(LivenessDetector.DetectType.AIMLESS, true);

        // Checks surface readiness every 100 ms, up to 50 checks (about 5 s). The counter reaches
        // 50 on the last check and stops reposting. If the surface is never ready, the start
        // params are never recorded.
        mainHandler.postDelayed(new Runnable() {
            private int i = 0;

            @Override
            public void run() {
                if (AuthSession.getInstance().isSurfaceReady()) {
                    sendStartParams();
                } else if (++i < 50) {
                    mainHandler.postDelayed(this, 100L);
                }
            }

        }, 100L);
    }

    /**
     * Counts one retry on both the result and the session. Once the session count exceeds
     * K_RT_THRESHOLD, fatal code 1024 is raised instead of a restart. Because getInt without a
     * default gives 0 for a missing key, the first retry already exceeds it in that case.
     */
    public void restartFaceDetect() {
        LivenessResult lr = AuthSession.getInstance().getLivenessResult();
        lr.increaseRetryTime();
        LogUtil.i("restartFaceDetect, livenessResult.rt=" + lr.getRt());
        AuthSession.getInstance().setRetryTimes(AuthSession.getInstance().getRetryTimes() + 1);

        if (AuthSession.getInstance().getRetryTimes() > getParamsHelper().getParams().getInt("K_RT_THRESHOLD")) {
            reportDetectError(1024);
        } else {
            startFaceDetect();
        }
    }

    /**
     * Builds the action list of KEY_ACTION_COUNT entries through the strategy, stores it in the
     * face state, and starts the first action. The frames, action step and previous action results
     * are cleared first, so a second call starts a clean sequence.
     */
    public void startActionDetect() {
        LogUtil.i("startActionDetect");
        AuthSession.getInstance().setActionStep(0);
        this.clearFrames();

        AuthSession.getInstance().getLivenessResult().getAs().clear();

        List<LivenessDetector.DetectType> detectTypeList = secondaryDetector.buildActionList(getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2));

        // Without an adjust step the first action is replaced by its "still" variant
        if (!getParamsHelper().getParams().getBoolean("KEY_STEP_ADJUST", true) && detectTypeList.size() > 0) {
            LivenessDetector.DetectType first = detectTypeList.get(0);

            switch (first) {
                case BLINK:
                    detectTypeList.set(0, LivenessDetector.DetectType.BLINK_STILL);
                    break;
                case MOUTH:
                    detectTypeList.set(0, LivenessDetector.DetectType.MOUTH_STILL);
                    break;
                case POS_YAW:
                    detectTypeList.set(0, LivenessDetector.DetectType.YAW_STILL);
                    break;
                case POS_PITCH:
                    detectTypeList.set(0, LivenessDetector.DetectType.PITCH_STILL);
                    break;
                case POS_PITCH_UP:
                case POS_PITCH_DOWN:
                    detectTypeList.set(0, LivenessDetector.DetectType.PITCH_STILL);
                    break;
                default:
                    detectTypeList.set(0, first);
                    break;
            }
        }

        AuthSession.getInstance().getFaceState().setActionList(detectTypeList);

        // nextDetectType moves the face state to the first entry of the list, and beginAction then
        // runs with it.
        beginAction(AuthSession.getInstance().getFaceState().nextDetectType());
        if (Setting.DEBUG) {
            String msg = String.format("DetectType [%1$s] start \r\n",
                    AuthSession.getInstance().getFaceState().getCurrentDetectType().toString());
            debugLog.append(msg);
        }
        paramsHelper.getParams().getBoolean("KEY_LOG_IMAGES");
    }

    /**
     * Stops the face state, the timeout monitor, the replay task and the audio. Fatal errors and
     * release both call it. A Throwable is only recorded.
     */
    public void stopDetect() {
        LogUtil.d("stopDetect");
        try {
            if (Setting.DEBUG) {
                if (AuthSession.getInstance().getFaceState().isDetecting()) {
                    String msg = String.format("DetectType [%1$s] stop \r\n",
                            AuthSession.getInstance().getFaceState().getCurrentDetectType().toString());
                    debugLog.append(msg);
                }
            }

            AuthSession.getInstance().getFaceState().stop();
            this.timeoutMonitor.stop();

            stopAutoPlay();

            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);
        }
    }

    /**
     * The frames are cleared and detection stopped before the detector is released. Quitting
     * recognizeThread drops any recognition tasks still queued.
     */
    public void release() {
        this.clearFrames();
        this.stopDetect();

        if (this.detector != null) {
            this.detector.release();
        }

        if (this.recognizeThread != null) {
            this.recognizeThread.quit();
        }

        AuthSession.getInstance().getFaceState().release();
        if (Setting.DEBUG) {
            saveDebugLog(debugLog.toString());
        }
    }

    /**
     * Marks success. It stamps the end time and sets phase 7, which stops frame handling and turns
     * the later recognition and adjust guards into no-ops. It then records event 10014. The
     * listener and the result callback, with code 0, are called on the main looper. A Throwable
     * reports 200 instead.
     */
    protected void finishDetect() {
        LogUtil.d("==time doDetectSuccess");

        try {
            AuthSession.getInstance().getLivenessResult().setEt(System.currentTimeMillis());

            LogUtil.i("doDetectStop:" + AuthSession.getInstance().getDetectSerial());
            AuthSession.getInstance().getFaceState().setCurrentPhase(7);

            Bundle detectSuccessArgs = new Bundle();
            detectSuccessArgs.putLong("img1_ts", AuthSession.getInstance().getLivenessResult().getQi().getT());

            detectSuccessArgs.putInt("result", 1);
            detectSuccessArgs.putFloat("bri", AuthSession.getInstance().getLivenessResult().getQi().getB());
            detectSuccessArgs.putFloat("mblur", AuthSession.getInstance().getLivenessResult().getQi().getMb());
            detectSuccessArgs.putFloat("gblur", AuthSession.getInstance().getLivenessResult().getQi().getGb());
            detectSuccessArgs.putFloat("qua", AuthSession.getInstance().getLivenessResult().getQi().getQ());

            if (null != AuthSession.getInstance().getLivenessResult() &&
                    null != AuthSession.getInstance().getLivenessResult().getAs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().size() > 0 &&
                    null != AuthSession.getInstance().getLivenessResult().getAs().get(0).getIs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().get(0).getIs().size() > 0) {

                // img2_ts and img3_ts come from the first action's first and second saved images,
                // and img4_ts and img5_ts from the second action's. A key is added only when that
                // action and image exist.
                detectSuccessArgs.putLong("img2_ts", AuthSession.getInstance().getLivenessResult().getAs().get(0)
                                .getIs().get(0).getT()
                );
            }

            if (null != AuthSession.getInstance().getLivenessResult() &&
                    null != AuthSession.getInstance().getLivenessResult().getAs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().size() > 0 &&
                    null != AuthSession.getInstance().getLivenessResult().getAs().get(0).getIs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().get(0).getIs().size() > 1) {
                detectSuccessArgs.putLong("img3_ts", AuthSession.getInstance().getLivenessResult().getAs().get(0)
                                .getIs().get(1).getT()
                );
            }

            if (null != AuthSession.getInstance().getLivenessResult() &&
                    null != AuthSession.getInstance().getLivenessResult().getAs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().size() > 1 &&
                    null != AuthSession.getInstance().getLivenessResult().getAs().get(1).getIs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().get(1).getIs().size() > 0) {
                detectSuccessArgs.putLong("img4_ts", AuthSession.getInstance().getLivenessResult().getAs().get(1)
                                .getIs().get(0).getT()
                );
            }

            if (null != AuthSession.getInstance().getLivenessResult() &&
                    null != AuthSession.getInstance().getLivenessResult().getAs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().size() > 1 &&
                    null != AuthSession.getInstance().getLivenessResult().getAs().get(1).getIs() &&
                    AuthSession.getInstance().getLivenessResult().getAs().get(1).getIs().size() > 1) {
                detectSuccessArgs.putLong("img5_ts", AuthSession.getInstance().getLivenessResult().getAs().get(1)
                                .getIs().get(1).getT()
                );
            }
            detectSuccessArgs.putInt("retry_tt", AuthSession.getInstance().getRetryTimes());
            Analytics.getInstance().record("10014", detectSuccessArgs);

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (livenessListener != null) {
                        livenessListener.onDetectSuccess();
                    }
                    reportFailure(0);
                }
            }, 0L);
        } catch (Throwable e) {
            Analytics.getInstance().recordException(e);

            reportFailure(200);
        }
        LogUtil.i("doDetectStop end");
    }

    /**
     * Maps prompt groups to raw audio resources for getActionRawId. POS_PITCH_DOWN and
     * POS_PITCH_UP carry the same resource id, so every pitch prompt plays the same clip.
     */
    enum ActionSound {
        BLINK(R.raw.face_blink),
        MOUTH(R.raw.face_open_mouth),
        POS_PITCH_DOWN(R.raw.face_pitch_up),
        POS_PITCH_UP(R.raw.face_pitch_up),
        POS_YAW(R.raw.face_yaw_left_right);

        int rawID;

        ActionSound(int rawID) {
            this.rawID = rawID;
        }

        public int getRaw() {
            return rawID;
        }
    }

    /**
     * Callbacks from this service. In order: onDetectStart, onAdjustStart and onAdjustEnd when the
     * adjust stage runs, onActionStart and onActionEnd per action, and onRecognizeStart when the
     * retry window opens, ending with onDetectSuccess or onError. onFrameDetected fires on each
     * processed frame, and onDetectWarning fires for warning codes.
     */
    public interface LivenessListener {
        void onFrameDetected(FaceFrame faceFrame);

        void onActionStart(LivenessDetector.DetectType detectType, int index, int total);

        void onActionEnd(LivenessDetector.DetectType detectType, int index, int total);

        void onAdjustStart();

        void onDetectStart();

        void onAdjustEnd();

        void onDetectSuccess();

        void onDetectWarning(int errorCode);

        void onError(int errorCode, Bundle detailInfo);

        void onRecognizeStart();

    }

}
