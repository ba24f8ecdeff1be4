/*
 * Captures the screen into an OpenGL texture on a dedicated handler thread and hands frames, paced
 * to a target rate, to a weakly held EncodeCallback. configure stores the size and frame rate and,
 * on Lollipop or newer, restarts the worker: stopEncoder sends MSG_STOP to the old handler, and
 * startEncoder creates a new thread whose handler sets up EGL, an OES texture and a Surface that
 * ScreenCaptureManager captures into. A generation counter shared between ScreenEncoder and each
 * EncoderHandler makes an outdated handler drop every message reaching handleMessage except
 * MSG_STOP. After the first captured frame, MSG_FRAME re-posts itself every 5 ms and forwards
 * frames while enabled is true.
 */
package com.tencent.liteav.screencapture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.tencent.liteav.basic.listener.CaptureCallback;
import com.tencent.liteav.basic.opengl.EglCore;
import com.tencent.liteav.basic.opengl.GlUtils;
import com.tencent.liteav.basic.opengl.Rotation;
import com.tencent.liteav.basic.opengl.TextureRenderer;
import com.tencent.liteav.basic.opengl.TextureRotation;
import com.tencent.liteav.basic.util.TXCTimeUtil;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLContext;

/**
 * 录屏编码器
 */

public class ScreenEncoder {

    protected Handler mainHandler = null;

    /**
     * 编码器线程句柄
     */
    protected volatile HandlerThread encoderThread = null;
    /**
     * 编码器线程的处理实例
     */
    protected volatile EncoderHandler encoderHandler = null;


    /**
     * Held weakly, so the caller must keep its own reference to the listener or callbacks silently
     * stop.
     */
    protected volatile WeakReference<EncodeCallback> listenerRef = null;
    /**
     * Bumped by every start and stop; each EncoderHandler keeps the value current when it was
     * created, so once this changes its pending MSG_START, MSG_FRAME and runnable messages are
     * ignored.
     */
    protected volatile int generation = 0;

    /**
     * 编码宽度
     */
    protected int width = 720;
    /**
     * 编码高度
     */
    protected int height = 1280;
    /**
     * 期望帧率
     */
    protected int frameRate = 20;

    /**
     * Read by onFrame on the encoder thread; while false, frames keep being polled but none are
     * dispatched.
     */
    protected boolean enabled = false;

    private Object extra = null;

    /**
     * ScreenCaptureManager is only initialised on Lollipop or newer, matching the version check in
     * configure.
     */
    public ScreenEncoder(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ScreenCaptureManager.getInstance().init(context);
        }
    }

    /**
     * 配置采集，系统版本过低时返回错误码
     */
    public int configure(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.frameRate = fps;
        // On older systems no thread is started and the listener gets the error code through
        // onStartResult with a null context, in addition to the return value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            startEncoder();
            return 0;
        } else {
            dispatchEglContext(20000004, null);
            return 20000004;
        }
    }

    protected void startEncoder() {
        // Stopping first sends MSG_STOP to any running handler so its GL resources and thread are
        // released before the new one is created.
        stopEncoder();
        synchronized (this) {
            encoderThread = new HandlerThread("HWVideoEncoder");
            encoderThread.start();

            encoderHandler = new EncoderHandler(encoderThread.getLooper(), this);
            generation++;
            encoderHandler.generation = generation;
            encoderHandler.width = this.width;
            encoderHandler.height = this.height;
            // Clamped to at least 1 because onFrame divides by frameRate.
            encoderHandler.frameRate = this.frameRate >= 1 ? this.frameRate : 1;
        }
        // Sent after leaving the lock; onStart then runs on the new thread and reports the shared
        // EGL context or a failure to the listener.
        sendEmptyMessage(EncoderHandler.MSG_START);
    }

    protected void sendEmptyMessage(int msg) {
        synchronized (this) {
            if (encoderHandler != null) {
                encoderHandler.sendEmptyMessage(msg);
            }
        }
    }

    /**
     * Called from the encoder thread, so listeners receive frames on that thread while its EGL
     * context is current.
     */
    protected void dispatchFrame(int format, int textureId, int width, int height, long ts) {
        EncodeCallback listener = getListener();
        if (listener != null) {
            listener.onFrame(format, textureId, width, height, ts);
        }
    }

    protected void sendEmptyMessageDelayed(int msgId, long delayMs) {
        synchronized (this) {
            if (encoderHandler != null) {
                encoderHandler.sendEmptyMessageDelayed(msgId, delayMs);
            }
        }
    }

    /**
     * The runnable rides in obj and is run by handleMessage after the case for msg has been
     * handled, and only if the generation check passes or msg is MSG_STOP.
     */
    protected void postRunnable(int msg, Runnable runnable) {
        synchronized (this) {
            if (encoderHandler != null) {
                Message m = new Message();
                m.what = msg;
                m.obj = runnable;
                encoderHandler.sendMessage(m);
            }
        }
    }

    protected void dispatchEglContext(int code, EGLContext eglCtx) {
        EncodeCallback listener = getListener();
        if (listener != null) {
            listener.onStartResult(code, eglCtx);
        }
    }


    public void addCallback(CaptureCallback callback) {
        ScreenCaptureManager.getInstance().setCallback(callback);
    }

    /**
     * 设置编码监听
     */
    public void setListener(EncodeCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * 停止编码，停止后将 extra 回传给监听
     */
    public void setExtra(Object extra) {
        this.extra = extra;
        stopEncoder();
    }

    /**
     * 打开编码开关
     */
    public void setEnabled(final boolean enabled) {
        // Without a handler the field is written directly; otherwise the write is queued on the
        // encoder thread, where onFrame reads it. Handler.post runnables do not pass through
        // handleMessage, so this one runs regardless of generation.
        if (encoderHandler == null) {
            this.enabled = enabled;
        } else {
            encoderHandler.post(new Runnable() {
                @Override
                public void run() {
                    ScreenEncoder.this.enabled = enabled;
                }
            });
        }
    }

    protected void stopEncoder() {
        synchronized (this) {
            // Invalidates the current handler first so frames already queued on it are skipped.
            generation++;
            if (encoderHandler != null) {
                final HandlerThread thread = encoderThread;
                final Handler handler = encoderHandler;

                // 在编码线程处理完停止消息后，再回到主线程退出线程
                postRunnable(EncoderHandler.MSG_STOP, new Runnable() {
                    @Override
                    public void run() {
                        // Quitting is done from the main thread after the stop has been processed,
                        // so onStopped and releaseGl finish on the encoder thread before its
                        // looper ends.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                                if (thread != null) {
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        thread.quit();
                                    } else {
                                        thread.quitSafely();
                                    }
                                }
                            }
                        });
                    }
                });
            }
            encoderHandler = null;
            encoderThread = null;
        }
    }

    protected EncodeCallback getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    protected class EncoderHandler extends Handler {

        public static final int MSG_START = 100;
        public static final int MSG_STOP = 101;
        public static final int MSG_FRAME = 102;
        public static final int MSG_FR_CHANGED = 103;

        public int generation = 0;
        /**
         * One OES texture that the SurfaceTexture receives captured frames into.
         */
        public int textureIds[] = null;
        public Surface surface = null;
        public SurfaceTexture surfaceTexture = null;

        public int width = 720;
        public int height = 1280;
        public int frameRate = 25;

        /**
         * False until the first frame arrives; while false onFrame keeps resetting the pacing
         * window so timing starts from the first real frame.
         */
        protected boolean frameAvailable = false;

        /**
         * frameCount frames have been sent since lastTime, the start of the current one-second
         * window; lastTime 0 means the window has not started.
         */
        protected long frameCount = 0;
        protected long lastTime = 0;

        protected EglCore eglCore = null;
        protected TextureRenderer renderer = null;

        float[] transformMatrix = new float[16];

        public EncoderHandler(Looper looper, ScreenEncoder encoder) {
            super(looper);
        }

        /**
         * On failure releaseGl frees whatever initGl created, and stopEncoder queues MSG_STOP on
         * this same handler, which calls onStopped and releaseGl once more on already cleared
         * fields.
         */
        protected void onStart(Message msg) {
            frameCount = 0;
            lastTime = 0;
            if (initGl()) {
                dispatchEglContext(0, eglCore.getContext());
            } else {
                releaseGl();
                stopEncoder();
                dispatchEglContext(20000003, null);
            }
        }

        protected boolean initGl() {
            // Each early return below leaves earlier resources allocated; onStart cleans them up
            // through releaseGl.
            eglCore = EglCore.create(null, null, null, width, height);
            if (eglCore == null) return false;

            textureIds = new int[1];
            textureIds[0] = GlUtils.createOesTexture();
            if (textureIds[0] <= 0) {
                textureIds = null;
                return false;
            }

            surfaceTexture = new SurfaceTexture(textureIds[0]);
            surface = new Surface(surfaceTexture);
            surfaceTexture.setDefaultBufferSize(width, height);
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    // 首帧到达后开始按帧率取帧，之后不再监听
                    postRunnable(104, new Runnable() {
                        @Override
                        public void run() {
                            frameAvailable = true;
                            ScreenEncoder.this.sendEmptyMessage(MSG_FRAME);
                        }
                    });
                    surfaceTexture.setOnFrameAvailableListener(null);
                }
            });

            renderer = new TextureRenderer();
            if (!renderer.init()) {
                return false;
            }
            renderer.setExternalOes(true);
            renderer.setOutputSize(width, height);
            renderer.setCoordinates(TextureRotation.CUBE, TextureRotation.getTextureCoordinates(Rotation.NORMAL, false, false));
            // Capture starts last, once everything that receives its frames exists.
            ScreenCaptureManager.getInstance().startCapture(surface, width, height);

            return true;
        }

        protected void releaseGl() {
            // Textures are deleted before the EGL core is released, while its context still
            // exists.
            releaseResources();
            if (renderer != null) {
                renderer.destroy();
                renderer = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
        }

        protected void onStopped(Message msg) {
            EncodeCallback listener = getListener();
            if (listener != null) {
                listener.onStopped(extra);
            }
            releaseGl();
        }

        protected void releaseResources() {
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                frameAvailable = false;
                surfaceTexture = null;
            }
            // Capture is stopped before the surface it renders into is released.
            ScreenCaptureManager.getInstance().stopCapture(surface);
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (textureIds != null) {
                GLES20.glDeleteTextures(1, textureIds, 0);
                textureIds = null;
            }
        }

        protected void onFrame(Message msg) {
            // Rescheduled first so polling continues every 5 ms even when this call returns early;
            // it ends only when the generation changes and the message is dropped.
            ScreenEncoder.this.sendEmptyMessageDelayed(MSG_FRAME, 5);
            if (!enabled) return;

            if (!frameAvailable) {
                frameCount = 0;
                lastTime = System.nanoTime();
                return;
            }

            // 按期望帧率控制取帧，每秒重新计数
            long now = System.nanoTime();
            // The n-th frame of a window is due n/frameRate seconds after lastTime. With frameRate
            // 20 and frameCount 5, the next frame waits until lastTime plus 250 ms; frameCount 0
            // always passes.
            if (now < lastTime + 1000 * 1000 * 1000 * frameCount / frameRate) return;
            if (lastTime == 0) {
                lastTime = now;
            } else if (!(now <= lastTime + 1000000000)) {
                frameCount = 0;
                lastTime = now;
            }
            frameCount++;

            if (surfaceTexture == null || textureIds == null) return;

            surfaceTexture.getTransformMatrix(transformMatrix);
            // Latches the newest captured image into the OES texture before drawing.
            surfaceTexture.updateTexImage();
            renderer.setTransformMatrix(transformMatrix);

            GLES20.glViewport(0, 0, width, height);
            int texture = renderer.drawToTexture(textureIds[0]);
            // Format 0 and the renderer's output texture are passed on with a tick timestamp
            // rather than the SurfaceTexture timestamp.
            dispatchFrame(0, texture, width, height, TXCTimeUtil.getTimeTick());
        }

        protected void onFrameRateChanged(Message msg) {
            if (msg != null) {
                // The rate comes from arg1 and is clamped to 1; resetting lastTime to 0 makes the
                // next frame pass and open a new window.
                frameRate = msg.arg1 >= 1 ? msg.arg1 : 1;
                frameCount = 0;
                lastTime = 0;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // 只处理当前这一轮的消息，停止消息除外
                if (generation == ScreenEncoder.this.generation || MSG_STOP == msg.what) {
                    switch (msg.what) {
                        case MSG_START:
                            onStart(msg);
                            break;
                        case MSG_STOP:
                            onStopped(msg);
                            break;
                        case MSG_FRAME:
                            onFrame(msg);
                            break;
                        case MSG_FR_CHANGED:
                            onFrameRateChanged(msg);
                            break;
                        default:
                            break;
                    }
                    if (msg != null && msg.obj != null) {
                        ((Runnable) msg.obj).run();
                    }
                }
            }
        }
    }
}
