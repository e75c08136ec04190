/*
 * Runs a TensorFlow model on a 256×256 copy of an image and passes the resulting coefficients to
 * the native GL library, which renders the filtered image. init() loads a named model's graph, its
 * native init data and its channel count. predict() builds the model input from a bitmap, runs the
 * graph and hands the coefficients on. glToBitmap() then reads the rendered pixels back, and
 * release() resets the native side. predict() relies on the buffers and node names set by init(),
 * so init() must come first.
 */
package com.lorrofen.flow.staticfilter;

import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.common.PathConfig;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

/**
 * 基于TensorFlow模型的静态滤镜引擎
 */
public class FilterEngine {

    /**
     * Model input of 256×256 cells with channelCount values each: three colour values taken from
     * lowresBuffer, followed by spatial values.
     */
    private float[] inputBuffer;
    private float[] lowresBuffer;
    private float[] coefficientBuffer;
    private TensorFlowInferenceInterface inference;
    private String inputNodeName;
    private String outputNodeName;
    private String[] outputNodes;
    private int channelCount;


    /**
     * Reads a w×h RGBA frame from the current GL context into an ARGB_8888 Bitmap, and returns
     * null when the bitmap cannot be allocated.
     */
    public static Bitmap glToBitmap(int w, int h) {

        IntBuffer pixels = IntBuffer.allocate(w * h);
        pixels.position(0);
        GLES30.glReadPixels(0, 0, w, h, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, pixels);
        int[] arr = pixels.array();
        //上下翻转并交换R、B通道
        for (int i = 0; i < h / 2; ++i) {
            for (int j = 0; j < w; ++j) {
                int idx1 = i * w + j;
                int idx2 = (h - 1 - i) * w + j;
                int tmp = arr[idx1];
                arr[idx1] = arr[idx2] & 0xff00ff00 | (arr[idx2] >> 16) & 0xff | (arr[idx2] << 16) & 0xff0000;
                arr[idx2] = tmp & 0xff00ff00 | (tmp >> 16) & 0xff | (tmp << 16) & 0xff0000;
            }
        }
        // Rows are paired only for i below h/2, so with an odd height such as 5, row 2 has no
        // partner and gets only the byte swap here.
        if (h % 2 == 1) {
            for (int j = 0; j < w; ++j) {
                int idx1 = (h / 2) * w + j;
                arr[idx1] = arr[idx1] & 0xff00ff00 | (arr[idx1] >> 16) & 0xff | (arr[idx1] << 16) & 0xff0000;
            }
        }
        Bitmap b1 = null;
        try {
            b1 = Bitmap.createBitmap(arr, w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {

        }
        return b1;
    }


    /**
     * Files 1.src, 2.src and 3.src in the filter's folder hold the graph, the native init data and
     * the channel count. If native init throws, the method returns early and the fields keep
     * whatever an earlier init() set.
     */
    public void init(String filter) {
        String modelDir = PathConfig.filtersPath;
        String graphPath = modelDir + filter + "/1.src";
        String initPath = modelDir + filter + "/2.src";
        String mPath = modelDir + filter + "/3.src";
        try {
            GLES3JNILib.init(initPath);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        inputNodeName = filter + "_lowres_input";
        outputNodeName = filter + "_output_coefficients";
        outputNodes = new String[]{outputNodeName};
        try {
            FileInputStream fis = new FileInputStream(graphPath);
            inference = new TensorFlowInferenceInterface(fis);

            float[] mfilterSize = new float[1];
            lowresBuffer = new float[256 * 256 * 3];
            coefficientBuffer = new float[24576];
            readFloats(mPath, mfilterSize, 1);
            // The first little-endian float of 3.src gives the channel count; if it cannot be
            // read, the count stays 0, which predict() rejects because it needs at least 3.
            channelCount = (int) mfilterSize[0];
            inputBuffer = new float[1 * 256 * 256 * channelCount];
        } catch (Exception e) {
            release();
        }
    }


    /**
     * Needs a successful init() first. The native library reduces the bitmap to 256×256×3 values,
     * which fill the first three channels of inputBuffer; if pixel allocation runs out of memory,
     * the earlier lowresBuffer contents are used.
     */
    public void predict(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e("TensorflowFxFilter", "predict_ARGB_8888 input error");
            return;
        }
        if (inputBuffer == null || channelCount < 3) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        try {
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            lowresBuffer = GLES3JNILib.lowresBitMapARGB(pixels, width, height);
        } catch (OutOfMemoryError e) {
        }

        int j;
        for (int i = 0; i < 256; ++i) {
            int idx2 = i * 256 * channelCount;
            int idx3 = i * 256 * 3;
            for (j = 0; j < 256; j++) {
                int x = i * width / 256;
                int y = j * height / 256;
                int idx4 = idx3 + j * 3;
                int idx6 = idx2 + j * channelCount;
                for (int k = 0; k < 3; ++k) {
                    inputBuffer[idx6 + k] = lowresBuffer[idx4 + k];
                }
                //计算spatial var
                for (int k = 3; k < channelCount; ++k) {
                    float val;
                    if (k == 3) {
                        val = (float) x / (float) width - 0.5f;
                    } else {
                        val = (float) y / (float) height - 0.5f;
                    }
                    inputBuffer[idx6 + k] = (val < 0) ? -val : val;
                }
            }
        }
        if (!TextUtils.isEmpty(inputNodeName) && !TextUtils.isEmpty(outputNodeName)
                && inputBuffer != null && outputNodes != null) {
            try {
                // The shape 1×256×256×channelCount matches inputBuffer; the fetched coefficients
                // go straight to the native renderer, and any exception here is dropped without a
                // log.
                inference.feed(inputNodeName, inputBuffer, 1, 256, 256, channelCount);
                inference.run(outputNodes, false);
                inference.fetch(outputNodeName, coefficientBuffer);
                //将权重传到底层
                GLES3JNILib.coefficients(coefficientBuffer);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fills outputs with length floats read as little-endian from the start of the file; an
     * IOException is logged and leaves outputs unchanged.
     */
    private void readFloats(String path, float[] outputs, int length) {
        try {
            FileInputStream fileInput = new FileInputStream(path);
            DataInputStream dataInput = new DataInputStream(fileInput);

            ByteBuffer bytes = ByteBuffer.allocate(length * 4).order(ByteOrder.LITTLE_ENDIAN);
            bytes.clear();
            dataInput.read(bytes.array());
            bytes.rewind();
            bytes.asFloatBuffer().get(outputs);
            dataInput.close();
            fileInput.close();

        } catch (IOException e) {
            Log.e("Flow", e.getMessage());
        }
    }

    /**
     * Clears the native filter state; it is called after a failed model load and after each
     * ImageFilterUtil.filter() run.
     */
    public void release() {
        GLES3JNILib.reset();
    }
}
