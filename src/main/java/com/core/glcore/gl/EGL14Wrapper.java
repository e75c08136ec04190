package com.core.glcore.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.core.glcore.util.Log4Cam;

/**
 * The EGL14 form of EGL10Wrapper: one GLES 2 context with a 1x1 pbuffer (dummy screen), a window
 * surface (screen) or a recordable window surface (MediaCodec input), optionally sharing another
 * context; plus the shared global context and external texture helpers.
 */
public class EGL14Wrapper {
    private static final String TAG = "EGL14Wrapper";
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private static EGL14Wrapper mInstance = null;

    public EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;

    private final int[] mContextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};

    /**
     * Builds the global context with a 1x1 pbuffer on first use, then binds it to the calling
     * thread on every call.
     */
    public static EGLContext getGloableContex() {
        if (mInstance == null) {
            mInstance = new EGL14Wrapper();
            mInstance.createDummyScreenEgl();
        }
        mInstance.makeCurrent();
        return mInstance.mEGLContext;
    }

    public static void release() {
        if (mInstance != null) {
            mInstance.releaseEgl();
            mInstance = null;
        }
    }

    public void createDummyScreenEgl() {
        createDummyScreenEgl(EGL14.EGL_NO_CONTEXT);
    }

    public void createDummyScreenEgl(EGLContext sharedContext) {
        EGLConfig config = prepare(sharedContext, EGL14.EGL_PBUFFER_BIT, false);
        if (config == null) {
            return;
        }
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        mEGLSurface = EGL14.eglCreatePbufferSurface(mEGLDisplay, config, surfaceAttribs, 0);
        Log4Cam.d(TAG, "dummy surface 1x1 created: " + (mEGLSurface != null));
    }

    /**
     * window is a Surface, SurfaceTexture, SurfaceHolder or SurfaceView.
     */
    public void createScreenEgl(EGLContext sharedContext, Object window) {
        createWindowEgl(sharedContext, window, false);
    }

    /**
     * A window surface that MediaCodec can record from.
     */
    public void createMediaCodecEgl(EGLContext sharedContext, Object window) {
        createWindowEgl(sharedContext, window, true);
    }

    public void releaseEgl() {
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (mEGLSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
        }
        if (mEGLContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
        }
        EGL14.eglReleaseThread();
        mEGLSurface = EGL14.EGL_NO_SURFACE;
        mEGLContext = EGL14.EGL_NO_CONTEXT;
        mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    }

    public boolean makeCurrent() {
        return EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext);
    }

    public void swapBuffer() {
        EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface);
    }

    public static int createOneExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    public static void releaseTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    private void createWindowEgl(EGLContext sharedContext, Object window, boolean recordable) {
        EGLConfig config = prepare(sharedContext, EGL14.EGL_WINDOW_BIT, recordable);
        if (config == null) {
            return;
        }
        mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, config, window, new int[]{EGL14.EGL_NONE}, 0);
        Log4Cam.d(TAG, "window surface created: " + (mEGLSurface != null));
    }

    /**
     * Drops this wrapper's surface, initialises the display, chooses an RGBA8888 GLES 2 config for
     * the surface type (recordable for MediaCodec) and creates the context once, sharing
     * sharedContext; null when EGL fails.
     */
    private EGLConfig prepare(EGLContext sharedContext, int surfaceType, boolean recordable) {
        if (mEGLSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
            mEGLSurface = EGL14.EGL_NO_SURFACE;
        }
        if (mEGLDisplay == EGL14.EGL_NO_DISPLAY) {
            mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (!EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1)) {
                mEGLDisplay = EGL14.EGL_NO_DISPLAY;
                return null;
            }
        }
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_SURFACE_TYPE, surfaceType,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                recordable ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(mEGLDisplay, attribList, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] <= 0) {
            Log4Cam.e(TAG, "No configs match configSpec");
            return null;
        }
        if (mEGLContext == EGL14.EGL_NO_CONTEXT) {
            mEGLContext = EGL14.eglCreateContext(mEGLDisplay, configs[0],
                    sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, mContextAttribs, 0);
            if (mEGLContext == null || mEGLContext == EGL14.EGL_NO_CONTEXT) {
                mEGLContext = EGL14.EGL_NO_CONTEXT;
                return null;
            }
        }
        return configs[0];
    }
}
