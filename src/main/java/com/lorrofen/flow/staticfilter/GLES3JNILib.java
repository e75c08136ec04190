/*
 * Declares the native entry points used by the static filter code, and loads the gles3jni library
 * when the class is first used.
 */
package com.lorrofen.flow.staticfilter;

/**
 * Wrapper for native library
 */
public class GLES3JNILib {

    static {
        System.loadLibrary("gles3jni");
    }

    public static native void init(String initPath);

    public static native float[] lowresBitMapARGB(int[] pixels, int width, int height);

    public static native void coefficients(float[] coefficients);

    public static native void reset();

    public static native void initOfflineEgl();


}
