/*
 * Sets up an EGL display, config, OpenGL ES 2 context and one drawing surface when constructed,
 * then lets callers bind that context, present frames and tear it all down. Each constructor
 * stores the render target, optional shared context and surface type, then calls eglSetup.
 * eglSetup picks a pbuffer-style or recordable config, creates the context, and then creates
 * either a window surface on the given target or, for type 0 with no target, a 640x352 pbuffer.
 * makeCurrent binds whichever surface exists, swapBuffer presents the window surface, and release
 * unbinds and destroys the EGL objects.
 */
package project.android.imageprocessing.ext;

import android.annotation.SuppressLint;
import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * OpenGL环境准备的管理类。
 */

@SuppressLint("NewApi")
public class SurfaceManager {
    public static final String TAG = "TextureManager";

    /**
     * Used as the EGL_RENDERABLE_TYPE value in both config lists, so the chosen config can host
     * the ES 2 context requested by attrib_list.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    //0: 输出(无载体时创建pbuffer)，2: 录像
    int mSurfaceType = 0;

    //呈现目标
    int mDumpSurfaceAttribs[] = {
            EGL10.EGL_WIDTH, 640,
            EGL10.EGL_HEIGHT, 352,
            EGL10.EGL_NONE
    };

    // Configures EGL surfaces
    int surfaceAttribs[] = {
            EGL10.EGL_NONE
    };

    // Configures EGL context
    int attrib_list[] = {
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL10.EGL_NONE
    };

    //定义了EGL颜色和pixel格式
    EGLConfig[] configs = new EGLConfig[1];
    /**
     * eglChooseConfig writes the match count here; only one config is requested, so only
     * configs[0] is ever used.
     */
    int[] numConfigs = new int[1];

    // Pbuffer 颜色和pixel格式
    int[] mPbattribList =
            {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

    // 录像颜色和pixel格式
    int[] recordattribList =
            {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL_RECORDABLE_ANDROID, 1,
                    EGL10.EGL_NONE
            };

    private EGLContext mEGLContext = EGL10.EGL_NO_CONTEXT;
    /**
     * The single-argument constructor leaves this at EGL_NO_CONTEXT, which is not null, so
     * eglSetup takes the sharing branch but passes EGL_NO_CONTEXT, and the context is still
     * unshared.
     */
    private EGLContext mEGLSharedContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEGLSurface = EGL10.EGL_NO_SURFACE;
    /**
     * Holds a pbuffer only when there is no render target and the type is 0.
     */
    private EGLSurface mEGLDumpSurface = EGL10.EGL_NO_SURFACE;
    private EGLDisplay mEGLDisplay = EGL10.EGL_NO_DISPLAY;
    /**
     * Passed to eglCreateWindowSurface as the native window; null selects the pbuffer path
     * instead.
     */
    private Object mSurface;
    private EGL10 mEGL = null;
    /**
     * These are one-element arrays because eglQuerySurface writes its result into an int array;
     * they are filled only on the window-surface path.
     */
    private int[] mScreenWidth = new int[1];
    private int[] mScreenHight = new int[1];

    /**
     * 初始化 SurfaceManager.
     *
     * @param rendererSurface - 可以是载体 SurfaceView，TextureView，或者是 SurfaceTexture，也可以不用
     * @param surfaceType     - 创建的EGLSurface类型：0 为输出，2 为录像
     * @param sharedContext   - 设置共享的EGLContext，可以为NULL
     */
    public SurfaceManager(Object rendererSurface, int surfaceType, EGLContext sharedContext, Object surfaceTexture) {
        // All three fields must be set before eglSetup runs, because it reads each of them.
        mSurface = rendererSurface;
        mEGLSharedContext = sharedContext;
        mSurfaceType = surfaceType;

        eglSetup();
    }

    /**
     * 初始化SurfaceManager
     *
     * @param surfaceTexture - 创建的纹理
     */
    public SurfaceManager(Object surfaceTexture) {
        mSurface = surfaceTexture;
        mSurfaceType = 0;

        eglSetup();
    }

    /**
     * 初始化SurfaceManager,使用一个SurfaceManager来共享它的OpenGL环境
     *
     * @param surfaceTexture     - 渲染载体，可以为NULL
     * @param surfaceManager-with the OpenGL environment to share assets
     */
    public SurfaceManager(Object surfaceTexture, SurfaceManager surfaceManager, Object unused) {
        mSurface = surfaceTexture;
        // The other manager must not be null and must have finished eglSetup. If its context
        // creation never ran, this is EGL_NO_CONTEXT and the new context shares nothing.
        mEGLSharedContext = surfaceManager.mEGLContext;
        mSurfaceType = 0;

        eglSetup();
    }

    /**
     * 将已创建的EGLSurface与EGLContext设为当前.
     */
    public void makeCurrent() {
        // The context is first bound with no surface, then with the window surface as both draw
        // and read target.
        if (mEGLSurface != EGL10.EGL_NO_SURFACE) {
            if (!mEGL.eglMakeCurrent(mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, mEGLContext)) {
            }
            if (!mEGL.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext)) {
            }
        }

        // eglSetup creates either the window surface or the pbuffer, never both, so at most one of
        // these two blocks binds anything.
        if (mEGLDumpSurface != EGL10.EGL_NO_SURFACE) {
            if (!mEGL.eglMakeCurrent(mEGLDisplay, mEGLDumpSurface, mEGLDumpSurface, mEGLContext)) {
            }
        }
    }

    /**
     * OpenGL绘图命令后执行缓冲区更换，缓冲区更换后才能看到OpenGL渲染的图像。
     */
    public void swapBuffer() {
        // Only a window surface is presented; with a pbuffer, rendering stays off-screen.
        if (mEGLSurface != EGL10.EGL_NO_SURFACE) {
            mEGL.eglSwapBuffers(mEGLDisplay, mEGLSurface);
        }
    }

    public void setPresentationTime(long nsecs) {

        checkEglError("eglPresentationTimeANDROID");
    }

    /**
     * 创建和初始化EGL surface, context, 和display
     */
    private void eglSetup() {
        try {
            if (mEGL == null) {
                mEGL = (EGL10) EGLContext.getEGL();
            }
            // 0 is EGL_DEFAULT_DISPLAY.
            mEGLDisplay = mEGL.eglGetDisplay(0);

            // Returning early leaves the context and surfaces at their "none" values, so
            // makeCurrent and swapBuffer then do nothing.
            if (mEGLDisplay == EGL10.EGL_NO_DISPLAY) {
                return;
            }

            // 初始化EGL
            if (!mEGL.eglInitialize(mEGLDisplay, null)) {
                return;
            }

            // 基于surface类型，选择EGL颜色和pixel格式（2 为录像）
            if (mSurfaceType != 2) {
                mEGL.eglChooseConfig(mEGLDisplay, mPbattribList, configs, 1, numConfigs);
            } else {
                mEGL.eglChooseConfig(mEGLDisplay, recordattribList, configs, 1, numConfigs);
            }

            checkEglError("eglCreateContext RGB888+recordable ES2");

            // 创建EGL context
            if (mEGLSharedContext == null) {
                // A null shared context means the new context shares no objects.
                mEGLContext = mEGL.eglCreateContext(mEGLDisplay, configs[0], EGL10.EGL_NO_CONTEXT, attrib_list);
            } else {
                mEGLContext = mEGL.eglCreateContext(mEGLDisplay, configs[0], mEGLSharedContext, attrib_list);
            }

            checkEglError("eglCreateContext");

            // 创建EGL window surface surface
            if (mSurface != null) {
                // surfaceAttribs holds only EGL_NONE, so the surface takes default attributes.
                mEGLSurface = mEGL.eglCreateWindowSurface(mEGLDisplay, configs[0], mSurface, surfaceAttribs);

                checkEglError("eglCreateWindowSurface");

                mEGL.eglQuerySurface(mEGLDisplay, mEGLSurface, EGL10.EGL_HEIGHT, mScreenHight);
                mEGL.eglQuerySurface(mEGLDisplay, mEGLSurface, EGL10.EGL_WIDTH, mScreenWidth);
            } else {
                // 创建EGL pbuffer surface
                if (mSurfaceType == 0 && mEGLDumpSurface == EGL10.EGL_NO_SURFACE) {
                    // The size comes from mDumpSurfaceAttribs: 640 wide by 352 high.
                    mEGLDumpSurface = mEGL.eglCreatePbufferSurface(mEGLDisplay, configs[0], mDumpSurfaceAttribs);
                    checkEglError("eglCreatePbufferSurface");
                    if (mEGLDumpSurface == EGL10.EGL_NO_SURFACE) {
                        return;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 清理EGL surface, context, 和display.
     */
    public void release() {

        if (mEGLDisplay != EGL10.EGL_NO_DISPLAY) {
            // Unbinding first means the context and surface are no longer current when they are
            // destroyed.
            mEGL.eglMakeCurrent(mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            mEGL.eglDestroySurface(mEGLDisplay, mEGLSurface);
            mEGL.eglDestroyContext(mEGLDisplay, mEGLContext);
            mEGL.eglTerminate(mEGLDisplay);
        }

        // Resetting the display means a second release call skips every EGL call.
        mEGLDisplay = EGL10.EGL_NO_DISPLAY;
        mEGLContext = EGL10.EGL_NO_CONTEXT;
        mEGLSurface = EGL10.EGL_NO_SURFACE;
        mEGLDumpSurface = EGL10.EGL_NO_SURFACE;

    }

    /**
     * 检查EGL错误，出错时不做处理
     *
     * @param msg - 携带EGL错误信息的消息
     */
    private void checkEglError(String msg) {
        if (mEGL != null) {

            // eglGetError also clears the pending error, so each check reports only what failed
            // since the previous one.
            int error = mEGL.eglGetError();

            if (error != EGL10.EGL_SUCCESS) {
            }
        }
    }
}
