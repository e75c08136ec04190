/*
 * Creates an external-texture SurfaceTexture on its own HandlerThread, inside an off-screen EGL
 * context that shares objects with the supplied context. createSurfaceTexture starts the thread
 * and handler on first use, posts a create message, then polls textureCreateObj until the handler
 * marks the texture created. releaseSurfaceTexture posts a destroy message, waits for that mark to
 * clear, then quits the thread. The fields are shared between the calling thread and the handler
 * thread, guarded by textureCreateObj. A buffer size set before creation is applied when the
 * texture is made.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.core.glcore.gl.EGL14Wrapper;

public class IndependentSurfaceTexture {
    /**
     * Set by the handler after each create attempt and cleared after destroy; the caller's wait
     * loops test it.
     */
    boolean isTextureCreated = false;
    /**
     * Cleared at each create and set by release, so a create wait still looping can end without
     * the texture being made.
     */
    boolean textureWaitFlag = false;
    /**
     * Lock and wait/notify monitor for the flags and texture fields used by both threads.
     */
    Object textureCreateObj = new Object();
    SurfaceTexture mSurfaceTexture;
    int mSurfaceTextureId;
    EGL14Wrapper mSharedContex = null;
    HandlerThread mTextureHandler = null;
    SurfaceTextureRunable mTextureRunable;
    int bufferWidth = 0;
    int bufferHeight = 0;

    public IndependentSurfaceTexture(EGL14Wrapper sharedContext) {
        mSharedContex = sharedContext;
    }

    public int getmSurfaceTextureId() {
        return mSurfaceTextureId;
    }

    /**
     * The size is stored so a texture created later gets it, and is applied at once if the texture
     * already exists.
     */
    public void setDefaultBufferSize(int width, int height) {
        bufferWidth = width;
        bufferHeight = height;
        if (mSurfaceTexture != null)
            mSurfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);
    }

    /**
     * Blocks until the handler thread has run the create step, then returns mSurfaceTexture; that
     * is null when no shared context was given, because the handler then skips creation but still
     * sets the flag.
     */
    public SurfaceTexture createSurfaceTexture() {
        SurfaceTexture ret = null;
        if (mTextureHandler == null) {
            mTextureHandler = new HandlerThread("Texturhandler");
            mTextureHandler.start();
        }

        if (mTextureRunable == null) {
            mTextureRunable = new SurfaceTextureRunable(mTextureHandler.getLooper());
        }
        if (mTextureRunable != null && mTextureHandler != null) {
            textureWaitFlag = false;
            mTextureRunable.sendMessage(mTextureRunable.obtainMessage(SurfaceTextureRunable.MSG_CREATE_TEXTURE));
            synchronized (textureCreateObj) {
                while (!isTextureCreated && !textureWaitFlag) {
                    try {
                        // The 10 ms timeout makes the loop recheck both flags even if a notify is
                        // missed.
                        textureCreateObj.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                ret = mSurfaceTexture;
            }
        } else {
            ret = mSurfaceTexture;
        }

        return ret;
    }

    /**
     * After the handler clears isTextureCreated the thread is quit and both references dropped, so
     * the next create starts a new thread and a new EGL context.
     */
    public void releaseSurfaceTexture() {
        if (mTextureHandler != null && mTextureRunable != null) {
            textureWaitFlag = true;
            mTextureRunable.sendMessage(mTextureRunable.obtainMessage(SurfaceTextureRunable.MSG_DESTROY_TEXTURE));
            synchronized (textureCreateObj) {
                while (isTextureCreated) {
                    try {
                        textureCreateObj.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            mTextureHandler.quit();
            mTextureHandler = null;
            mTextureRunable = null;
        }

    }

    /**
     * Runs on the texture thread, so the EGL context made current here stays current for the GL
     * calls that follow.
     */
    private class SurfaceTextureRunable extends Handler {

        public static final int MSG_CREATE_TEXTURE = 1;
        public static final int MSG_DESTROY_TEXTURE = 2;
        /**
         * Made once per handler, shares objects with mSharedContex.mEGLContext, and is released in
         * the destroy step.
         */
        EGL14Wrapper dumyCtx;

        SurfaceTextureRunable(Looper lop) {
            super(lop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CREATE_TEXTURE:
                    synchronized (textureCreateObj) {
                        if (dumyCtx == null && mSharedContex != null) {
                            dumyCtx = new EGL14Wrapper();
                            dumyCtx.createDummyScreenEgl(mSharedContex.mEGLContext);
                        }

                        if (dumyCtx != null) {
                            // The context must be current before the external texture is
                            // generated, so the id belongs to it.
                            dumyCtx.makeCurrent();

                            mSurfaceTextureId = EGL14Wrapper.createOneExternalTexture();
                            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);
                            // A width or height of 0 means no size was requested, and the default
                            // is kept.
                            if (bufferWidth != 0 && bufferHeight != 0)
                                mSurfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);
                        }
                        isTextureCreated = true;
                        textureCreateObj.notifyAll();
                        break;
                    }
                case MSG_DESTROY_TEXTURE:
                    synchronized (textureCreateObj) {
                        if (mSurfaceTexture != null) {
                            // The SurfaceTexture is released before its GL texture is deleted.
                            mSurfaceTexture.release();
                            mSurfaceTexture = null;
                        }

                        if (dumyCtx != null) {
                            dumyCtx.makeCurrent();
                            EGL14Wrapper.releaseTexture(mSurfaceTextureId);
                        }

                        // Waiters need the lock to return, so they resume only after this block
                        // ends, when the EGL teardown below has also finished.
                        isTextureCreated = false;
                        textureCreateObj.notifyAll();
                        if (dumyCtx != null) {
                            dumyCtx.releaseEgl();
                            dumyCtx = null;
                        }
                        break;
                    }
            }
        }
    }
}
