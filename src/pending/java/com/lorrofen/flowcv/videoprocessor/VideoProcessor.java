/*
 * Owns one native object through the handle mOBJPtr: the constructor creates it, Release frees it,
 * and finalize frees it if never released.
 */
package com.lorrofen.flowcv.videoprocessor;

import com.lorrofen.flowcv.MMFrame;

public class VideoProcessor {
    static {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("flowcv");
        System.loadLibrary("mmcv_api_beauty");
    }

    private long mOBJPtr;

    public VideoProcessor() {
        mOBJPtr = 0;

        Create();
    }

    public synchronized void Create() {
        // Releasing first lets a repeated Create replace the old object rather than leak it.
        Release();
        mOBJPtr = nativeCreate();
    }

    public synchronized void Release() {
        // Zero marks no object, so repeated Release calls, including from finalize, free it once.
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        Release();
    }

    private static native void nativeRelease(long objPtr);
    private static native long nativeCreate();
    private static native boolean nativeLoadModel(long objPtr, byte[] strModelPath, byte [] crypto_key) ;   //装载模型
    private static native boolean nativeProcessFrame(long objPtr, MMFrame srcFrame, VideoParams videoParam, VideoInfo videoInfo) ;
}
