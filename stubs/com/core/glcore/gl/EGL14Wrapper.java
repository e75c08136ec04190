// Stand-in for the GL core library's EGL14 context/surface helper (dummy pbuffer, screen and
// encoder surfaces, shared contexts). No EGL display is available where this build runs, so no
// context or surface is ever created: mEGLContext stays EGL_NO_CONTEXT, makeCurrent answers
// false and no texture is made (0).
package com.core.glcore.gl;

import android.opengl.EGL14;
import android.opengl.EGLContext;

public class EGL14Wrapper {

    public EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;

    public static EGLContext getGloableContex() {
        return EGL14.EGL_NO_CONTEXT;
    }

    public static void release() {
    }

    public void createDummyScreenEgl() {
    }

    public void createDummyScreenEgl(EGLContext sharedContext) {
    }

    public void createScreenEgl(EGLContext sharedContext, Object window) {
    }

    public void createMediaCodecEgl(EGLContext sharedContext, Object window) {
    }

    public boolean makeCurrent() {
        return false;
    }

    public void swapBuffer() {
    }

    public void releaseEgl() {
    }

    public static int createOneExternalTexture() {
        return 0;
    }

    public static void releaseTexture(int texture) {
    }
}
