/* Stand-in for Tencent LiteAV's EglCore (not served by any registry): an EGL10 context with an off-screen (pbuffer)
   surface, made current on the calling thread. */
package com.tencent.liteav.basic.opengl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglCore {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final EGL10 egl;
    private final EGLDisplay display;
    private final EGLContext context;
    private final EGLSurface surface;

    private EglCore(EGL10 egl, EGLDisplay display, EGLContext context, EGLSurface surface) {
        this.egl = egl;
        this.display = display;
        this.context = context;
        this.surface = surface;
    }

    /** A current context sharing with sharedContext (may be null), or null when EGL cannot make one. */
    public static EglCore create(EGLConfig config, EGLContext sharedContext, Object window, int width, int height) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) return null;
        if (config == null) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            int[] attribs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};
            if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) return null;
            config = configs[0];
        }
        EGLContext context = egl.eglCreateContext(display, config, sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (context == null || context == EGL10.EGL_NO_CONTEXT) return null;
        EGLSurface surface = window != null
                ? egl.eglCreateWindowSurface(display, config, window, new int[]{EGL10.EGL_NONE})
                : egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        if (surface == null || surface == EGL10.EGL_NO_SURFACE || !egl.eglMakeCurrent(display, surface, surface, context)) {
            egl.eglDestroyContext(display, context);
            return null;
        }
        return new EglCore(egl, display, context, surface);
    }

    public EGLContext getContext() {
        return context;
    }

    public void release() {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
    }
}
