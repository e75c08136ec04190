/*
 * Declares static conversion entry points that run in native code through JNI. Each one takes a
 * source array and a destination array supplied by the caller, plus frame dimensions or a mode.
 */
package com.valrorel.baseutil;

/**
 * 图像处理 YUV 或者 ARGB 格式转换
 *
 */

public class ColorHelper
{
    public native static void NV21TOARGB(byte[] data, int[] out, int width, int height);

    public native static void FIXGLPIXEL(int[] srcJByteArray, int[] desJintArray, int width, int height);

    public native static void NV21TOYUV420P(byte[] data, byte[] out, int width);

    public native static void NV21Transform(byte[] input, byte[] output, int w_out, int h_out, int mode);

    public native static void YUV420SPTOYUV420P(byte[] data, byte[] out, int width);

    public native static void NV21TOYUV420SP(byte[] data, byte[] out, int width);
}
