/*
 * Sets up EGL 1.0 state for three kinds of render target: a 1x1 offscreen pbuffer, a window
 * surface for a view, and a recordable window surface for an encoder input Surface. Each create
 * method fills the instance's display, context and surface fields, makeCurrent binds them to the
 * calling thread, swapBuffer presents, and releaseEgl tears them down and resets the fields.
 * Display initialization is counted across instances in a static counter, so eglTerminate runs
 * only when the last holding instance releases. A lazily built static instance serves a
 * pbuffer-backed context, and static helpers create and delete one GL texture on whatever context
 * is current.
 */
package com.core.glcore.gl;

import android.opengl.GLES20;
import android.view.Surface;

import com.core.glcore.util.GLESTools;
import com.core.glcore.util.Log4Cam;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Each instance owns one display, context and surface set; only the display reference counting is
 * synchronized, on the class object.
 */
public class EGL10Wrapper {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Used as an attribute key, with value 1, in the config spec of createMediaCodecEgl.
     */
    private static final int EGL_RECORDABLE_ANDROID = 12610;
    private final String TAG;
    /**
     * Shared instance built on first getGloableContex call and cleared by release.
     */
    private static EGL10Wrapper mInstance = null;
    /**
     * Number of instances currently holding an initialized display, changed only under the
     * EGL10Wrapper.class lock.
     */
    private static int sDisplayRefs = 0;
    /**
     * Keeps each instance counted at most once, so repeated create calls on the same instance do
     * not inflate sDisplayRefs.
     */
    private boolean mHoldsDisplay = false;
    /**
     * Static, so every instance shares it; constructing a new instance replaces it.
     */
    public static EGL10 mEGL = null;
    /**
     * The create methods compare these fields against the EGL "no" values to decide what to
     * rebuild, and releaseEgl restores them.
     */
    public EGLDisplay mEGLDisplay = EGL10.EGL_NO_DISPLAY;
    public EGLContext mEGLContext = EGL10.EGL_NO_CONTEXT;
    public EGLSurface mEGLSurface = EGL10.EGL_NO_SURFACE;
    /**
     * Scratch out-parameter reused by findConfigAttrib; every query overwrites it.
     */
    private int[] mValue = new int[1];
    /**
     * Key/value pairs for the pbuffer, with width at index 1 and height at index 3; both
     * dummy-screen methods overwrite these two slots with 1 in place before creating the surface.
     */
    int[] mSurfaceAttribs = {EGL10.EGL_WIDTH, 192, EGL10.EGL_HEIGHT, 320, 12344};
    /**
     * Config spec for the pbuffer path, read as key/value pairs: 8-bit red, green and blue plus a
     * pbuffer surface type.
     */
    int[] mPbAttribListbAttribList = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_RENDERABLE_TYPE, 4, 12344};
    /**
     * Config spec for the window path: 8-bit colour with zero minimum depth and stencil;
     * chooseConfig then narrows the matches further.
     */
    int[] mAttribList = {EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_SURFACE_TYPE, 4, EGL10.EGL_RENDERABLE_TYPE, 4, 12344};
    /**
     * Context attributes passed to eglCreateContext in the dummy-screen and window paths.
     */
    int[] attrib_list = {12440, 2, 12344};
    EGLConfig[] mConfigs = null;
    /**
     * Out-parameter receiving the match count from eglChooseConfig, allocated on the first create
     * call.
     */
    int[] mNumConfigs = null;
    /**
     * One-element arrays so they can be handed straight to eglQuerySurface as out-parameters.
     */
    private int[] mScreenWidth = new int[1];
    private int[] mScreenHight = new int[1];

    /**
     * No EGL objects are created here; a create method must run before makeCurrent or swapBuffer
     * mean anything.
     */
    public EGL10Wrapper() {
        this.TAG = "EGLWrapper";
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        mEGL = egl10;
    }

    /**
     * The first call builds the instance and its pbuffer; every call then binds it on the calling
     * thread and returns the context field, which still holds the no-context value if setup
     * returned before creating one. The result of makeCurrent is not checked.
     */
    public static EGLContext getGloableContex() {
        if (mInstance == null) {
            mInstance = new EGL10Wrapper();
            mInstance.createDummyScreenEgl();
        }
        mInstance.makeCurrent();
        return mInstance.mEGLContext;
    }

    /**
     * Does nothing when no shared instance exists; otherwise the next getGloableContex call builds
     * a fresh one.
     */
    public static void release() {
        EGL10Wrapper eGL10Wrapper = mInstance;
        if (eGL10Wrapper != null) {
            eGL10Wrapper.releaseEgl();
            mInstance = null;
        }
    }

    /**
     * Zero until createScreenEgl queries a window surface or setDummyScreenSize stores a value.
     */
    public int getScreenWidth() {
        return this.mScreenWidth[0];
    }

    public int getScreenHeight() {
        return this.mScreenHight[0];
    }

    /**
     * Only records the numbers for the getters; the pbuffer created by the dummy-screen methods
     * stays 1x1.
     */
    public void setDummyScreenSize(int width, int height) {
        this.mScreenWidth[0] = width;
        this.mScreenHight[0] = height;
    }

    /**
     * Scans the configs in order and returns the first whose depth and stencil are at least zero
     * and whose red, green, blue and alpha are each exactly 8, or null. A failed query reads as 0,
     * so depth and stencil always pass, while a failed colour query rejects the config. Example:
     * 8/8/8/0 is skipped and a later 8/8/8/8 with depth 16 is returned.
     */
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if (d >= 0 && s >= 0) {
                int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if (r == 8 && g == 8 && b == 8 && a == 8) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Returns defaultValue when eglGetConfigAttrib reports failure.
     */
    private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        if (egl.eglGetConfigAttrib(display, config, attribute, this.mValue)) {
            return this.mValue[0];
        }
        return defaultValue;
    }

    /**
     * Same steps as the no-argument version, except that a newly created context shares objects
     * with SharedContext. Because an existing context is kept, SharedContext matters only on the
     * first call that creates one. It returns silently when initialization or creation fails and
     * throws when no config matches.
     */
    public void createDummyScreenEgl(EGLContext SharedContext) {
        EGLSurface eGLSurface = this.mEGLSurface;
        if (eGLSurface != EGL10.EGL_NO_SURFACE) {
            mEGL.eglDestroySurface(this.mEGLDisplay, eGLSurface);
            // Destroying the old surface and then unbinding leaves the thread with nothing
            // current, so makeCurrent must be called after the new surface exists.
            mEGL.eglMakeCurrent(this.mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.mEGLSurface = EGL10.EGL_NO_SURFACE;
        }
        // The display is fetched and initialized once per instance; later calls reuse it.
        if (this.mEGLDisplay == EGL10.EGL_NO_DISPLAY) {
            this.mEGLDisplay = mEGL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!mEGL.eglInitialize(this.mEGLDisplay, null)) {
                return;
            }
            // Counted only after eglInitialize succeeds, so a failed initialization never raises
            // sDisplayRefs.
            holdDisplay();
        }
        if (this.mConfigs == null) {
            this.mConfigs = new EGLConfig[1];
        }
        if (this.mNumConfigs == null) {
            this.mNumConfigs = new int[1];
        }
        EGLConfig[] configs = new EGLConfig[1];
        // This single-slot query fills configs[0] and reports the total number of matches in
        // mNumConfigs[0].
        if (mEGL.eglChooseConfig(this.mEGLDisplay, this.mPbAttribListbAttribList, configs, 1, this.mNumConfigs)) {
            int num = this.mNumConfigs[0];
            // Zero matches throws instead of returning like the other failures.
            if (num <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs2 = new EGLConfig[num];
            mEGL.eglChooseConfig(this.mEGLDisplay, this.mPbAttribListbAttribList, configs2, num, this.mNumConfigs);
            // The context and pbuffer both use the first match from the single-slot query.
            EGLConfig config = configs[0];
            if (this.mEGLContext == EGL10.EGL_NO_CONTEXT) {
                this.mEGLContext = mEGL.eglCreateContext(this.mEGLDisplay, config, SharedContext, this.attrib_list);
                // A null context ends setup with no surface created.
                if (this.mEGLContext == null) {
                    return;
                }
            }
            EGLSurface eGLSurface2 = this.mEGLSurface;
            if (eGLSurface2 != EGL10.EGL_NO_SURFACE) {
                mEGL.eglDestroySurface(this.mEGLDisplay, eGLSurface2);
                this.mEGLSurface = EGL10.EGL_NO_SURFACE;
            }
            // 1x1 pbuffer surface
            int[] iArr2 = this.mSurfaceAttribs;
            // Sets width and height to 1 in the shared array, so the change persists for every
            // later call.
            iArr2[1] = 1;
            iArr2[3] = 1;
            Log4Cam.d(this.TAG, "mEGLDumpSurface width = " + this.mSurfaceAttribs[1] + ";mEGLDumpSurface hight =" + this.mSurfaceAttribs[3]);
            if (this.mEGLSurface == EGL10.EGL_NO_SURFACE) {
                this.mEGLSurface = mEGL.eglCreatePbufferSurface(this.mEGLDisplay, config, this.mSurfaceAttribs);
                EGLSurface eGLSurface3 = this.mEGLSurface;
                if (eGLSurface3 == null) {
                    return;
                }
            }
        }
    }

    /**
     * Identical to the SharedContext version except that a newly created context shares objects
     * with no other context.
     */
    public void createDummyScreenEgl() {
        EGLSurface eGLSurface = this.mEGLSurface;
        if (eGLSurface != EGL10.EGL_NO_SURFACE) {
            mEGL.eglDestroySurface(this.mEGLDisplay, eGLSurface);
            mEGL.eglMakeCurrent(this.mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.mEGLSurface = EGL10.EGL_NO_SURFACE;
        }
        if (this.mEGLDisplay == EGL10.EGL_NO_DISPLAY) {
            this.mEGLDisplay = mEGL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!mEGL.eglInitialize(this.mEGLDisplay, null)) {
                return;
            }
            holdDisplay();
        }
        if (this.mConfigs == null) {
            this.mConfigs = new EGLConfig[1];
        }
        if (this.mNumConfigs == null) {
            this.mNumConfigs = new int[1];
        }
        EGLConfig[] configs = new EGLConfig[1];
        if (mEGL.eglChooseConfig(this.mEGLDisplay, this.mPbAttribListbAttribList, configs, 1, this.mNumConfigs)) {
            int num = this.mNumConfigs[0];
            if (num <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs2 = new EGLConfig[num];
            mEGL.eglChooseConfig(this.mEGLDisplay, this.mPbAttribListbAttribList, configs2, num, this.mNumConfigs);
            EGLConfig config = configs[0];
            if (this.mEGLContext == EGL10.EGL_NO_CONTEXT) {
                this.mEGLContext = mEGL.eglCreateContext(this.mEGLDisplay, config, EGL10.EGL_NO_CONTEXT, this.attrib_list);
                if (this.mEGLContext == null) {
                    return;
                }
            }
            EGLSurface eGLSurface2 = this.mEGLSurface;
            if (eGLSurface2 != EGL10.EGL_NO_SURFACE) {
                mEGL.eglDestroySurface(this.mEGLDisplay, eGLSurface2);
                this.mEGLSurface = EGL10.EGL_NO_SURFACE;
            }
            // 1x1 pbuffer surface
            int[] iArr2 = this.mSurfaceAttribs;
            iArr2[1] = 1;
            iArr2[3] = 1;
            Log4Cam.d(this.TAG, "mEGLDumpSurface width = " + this.mSurfaceAttribs[1] + ";mEGLDumpSurface hight =" + this.mSurfaceAttribs[3]);
            if (this.mEGLSurface == EGL10.EGL_NO_SURFACE) {
                this.mEGLSurface = mEGL.eglCreatePbufferSurface(this.mEGLDisplay, config, this.mSurfaceAttribs);
                EGLSurface eGLSurface3 = this.mEGLSurface;
                if (eGLSurface3 == null) {
                    return;
                }
            }
        }
    }

    /**
     * Window path: counts matching configs, fetches them all, narrows them with chooseConfig,
     * creates a context if none exists and a window surface for window, then records the surface
     * size. Example: a 1080x1920 surface makes getScreenWidth return 1080 and getScreenHeight
     * 1920. Initialization or counting failures return silently, while zero matches throws.
     */
    public void createScreenEgl(EGLContext SharedContext, Object window) {
        EGLSurface eGLSurface = this.mEGLSurface;
        if (eGLSurface != EGL10.EGL_NO_SURFACE) {
            mEGL.eglDestroySurface(this.mEGLDisplay, eGLSurface);
            mEGL.eglMakeCurrent(this.mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.mEGLSurface = EGL10.EGL_NO_SURFACE;
        }
        if (this.mEGLDisplay == EGL10.EGL_NO_DISPLAY) {
            this.mEGLDisplay = mEGL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!mEGL.eglInitialize(this.mEGLDisplay, null)) {
                return;
            }
            holdDisplay();
        }
        if (this.mConfigs == null) {
            this.mConfigs = new EGLConfig[1];
        }
        if (this.mNumConfigs == null) {
            this.mNumConfigs = new int[1];
        }
        // Passing a null array with size 0 only counts the matches into mNumConfigs[0].
        if (!mEGL.eglChooseConfig(this.mEGLDisplay, this.mAttribList, null, 0, this.mNumConfigs)) {
            return;
        }
        int num = this.mNumConfigs[0];
        if (num <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[num];
        // The second pass fills an array sized to exactly the counted matches.
        mEGL.eglChooseConfig(this.mEGLDisplay, this.mAttribList, configs, num, this.mNumConfigs);
        EGLConfig config = chooseConfig(mEGL, this.mEGLDisplay, configs);
        if (this.mEGLContext == EGL10.EGL_NO_CONTEXT) {
            // A null SharedContext becomes EGL_NO_CONTEXT, so the new context shares nothing.
            if (SharedContext == null) {
                this.mEGLContext = mEGL.eglCreateContext(this.mEGLDisplay, config, EGL10.EGL_NO_CONTEXT, this.attrib_list);
            } else {
                this.mEGLContext = mEGL.eglCreateContext(this.mEGLDisplay, config, SharedContext, this.attrib_list);
            }
            if (this.mEGLContext == null) {
                return;
            }
        }
        // Always true when reached, because the top of the method cleared any previous surface.
        if (this.mEGLSurface == EGL10.EGL_NO_SURFACE) {
            this.mEGLSurface = mEGL.eglCreateWindowSurface(this.mEGLDisplay, config, window, null);
            EGLSurface eGLSurface2 = this.mEGLSurface;
            if (eGLSurface2 == null) {
                return;
            }
        }
        // The queried height and width are what getScreenHeight and getScreenWidth return
        // afterwards.
        mEGL.eglQuerySurface(this.mEGLDisplay, this.mEGLSurface, EGL10.EGL_HEIGHT, this.mScreenHight);
        mEGL.eglQuerySurface(this.mEGLDisplay, this.mEGLSurface, EGL10.EGL_WIDTH, this.mScreenWidth);
        Log4Cam.d(this.TAG, "mEGLSurface width = " + this.mScreenWidth[0] + ";mEGLSurface hight =" + this.mScreenHight[0]);
    }

    /**
     * Unlike the other create methods, every failure throws a RuntimeException, and the display,
     * context and surface fields are assigned directly without the reuse checks. The config spec
     * asks for EGL_RECORDABLE_ANDROID set to 1 and takes the first match.
     */
    public void createMediaCodecEgl(EGLContext SharedContext, Surface window) {
        this.mEGLDisplay = mEGL.eglGetDisplay(0);
        if (EGL10.EGL_NO_DISPLAY == this.mEGLDisplay) {
            throw new RuntimeException("eglGetDisplay,failed:");
        }
        if (!mEGL.eglInitialize(this.mEGLDisplay, null)) {
            throw new RuntimeException("eglInitialize,failed:");
        }
        // Still counted at most once per instance, even if another create method already holds the
        // display.
        holdDisplay();
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // The boolean result is ignored; success is judged by the match count below.
        mEGL.eglChooseConfig(this.mEGLDisplay, new int[]{EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL_RECORDABLE_ANDROID, 1, EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, 12344}, configs, 1, numConfigs);
        if (numConfigs[0] <= 0) {
            throw new RuntimeException("eglChooseConfig,failed:");
        }
        EGLConfig config = configs[0];
        int[] surfaceAttr = {EGL10.EGL_NONE};
        int[] contextSpec = {12440, 2, EGL10.EGL_NONE};
        // SharedContext is passed through as given, with no null mapping as in createScreenEgl.
        this.mEGLContext = mEGL.eglCreateContext(this.mEGLDisplay, config, SharedContext, contextSpec);
        if (EGL10.EGL_NO_CONTEXT == this.mEGLContext) {
            throw new RuntimeException("eglCreateContext,failed:");
        }
        this.mEGLSurface = mEGL.eglCreateWindowSurface(this.mEGLDisplay, config, window, surfaceAttr);
        EGLSurface eGLSurface = this.mEGLSurface;
        // Both null and EGL_NO_SURFACE count as failure.
        if (eGLSurface == null || EGL10.EGL_NO_SURFACE == eGLSurface) {
            throw new RuntimeException("eglCreateWindowSurface,failed:");
        }
    }

    /**
     * Idempotent per instance: two create calls on one instance leave the count at 1.
     */
    private void holdDisplay() {
        synchronized (EGL10Wrapper.class) {
            if (!this.mHoldsDisplay) {
                this.mHoldsDisplay = true;
                sDisplayRefs++;
            }
        }
    }

    /**
     * Returns true only when this instance held the display and was the last holder. Example: A
     * and B hold, so the count is 2; A releases and the count drops to 1 (false), then B releases
     * and it reaches 0 (true). A non-holder returns false and leaves the count alone.
     */
    private boolean releaseDisplay() {
        synchronized (EGL10Wrapper.class) {
            if (!this.mHoldsDisplay) {
                return false;
            }
            this.mHoldsDisplay = false;
            return --sDisplayRefs == 0;
        }
    }

    /**
     * Destroys the surface, unbinds only if this context is current on the calling thread, then
     * destroys the context and terminates the display once no other instance still holds it.
     */
    public void releaseEgl() {
        if (mEGL != null) {
            mEGL.eglDestroySurface(this.mEGLDisplay, this.mEGLSurface);
            // eglGetCurrentContext reports the calling thread's context, so a context current on
            // another thread is not unbound here.
            if (mEGL.eglGetCurrentContext().equals(this.mEGLContext)) {
                mEGL.eglMakeCurrent(this.mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            mEGL.eglDestroyContext(this.mEGLDisplay, this.mEGLContext);
            if (releaseDisplay()) {
                mEGL.eglTerminate(this.mEGLDisplay);
            }
        }
        // The fields are reset even when mEGL is null, so a later create call rebuilds from
        // scratch.
        this.mEGLDisplay = EGL10.EGL_NO_DISPLAY;
        this.mEGLContext = EGL10.EGL_NO_CONTEXT;
        this.mEGLSurface = EGL10.EGL_NO_SURFACE;
    }

    /**
     * Returns true without binding anything only while mEGL is null, which no constructed instance
     * sees, since mEGL is set by the constructor and never cleared.
     */
    public boolean makeCurrent() {
        // The same surface is used for both draw and read, and a false result from EGL goes
        // straight back to the caller.
        return mEGL == null || mEGL.eglMakeCurrent(this.mEGLDisplay, this.mEGLSurface, this.mEGLSurface, this.mEGLContext);
    }

    /**
     * Cannot be used after releaseEgl: the surface is gone, so this throws.
     */
    public void swapBuffer() {
        // Presents the surface's back buffer and turns a false result into an exception.
        if (!mEGL.eglSwapBuffers(this.mEGLDisplay, this.mEGLSurface)) {
            throw new RuntimeException("eglSwapBuffers,failed!");
        }
    }

    /**
     * Needs a context current on the calling thread. It generates one texture name, binds it, sets
     * four parameters, checks for GL errors after the bind and again after the parameters, and
     * returns the name.
     */
    public static int createOneExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int mTextureID = textures[0];
        GLES20.glBindTexture(36197, mTextureID);
        GLESTools.checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(3553, 10241, 9728.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLESTools.checkGlError("glTexParameter");
        return mTextureID;
    }

    /**
     * Wraps the single name in an array because glDeleteTextures takes one; like creation, this
     * needs a context current on the calling thread.
     */
    public static void releaseTexture(int textures) {
        int[] mTextures = {textures};
        GLES20.glDeleteTextures(1, mTextures, 0);
    }
}
