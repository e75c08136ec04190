/*
 * Darkens the input with a translucent black overlay that fades in over the filter's duration.
 * buildCurve binds a single ToneCurve channel to this filter, with key frames of 0 at time 0 and 1
 * at the duration. setProgress forwards to that curve, setAlpha rebuilds the overlay color, and
 * passShaderValues uploads it on each draw.
 */
package com.lorrofen.flow.filterutils.media.filter;

import android.opengl.GLES20;

import com.valrorel.effect.gpufilter.IVideoProgressTracker;
import com.lorrofen.flow.filterutils.animation.AlphaSettable;
import com.lorrofen.flow.filterutils.animation.CurveChannel;
import com.lorrofen.flow.filterutils.animation.ToneCurve;

import project.android.imageprocessing.filter.BasicFilter;

public class TargetColorFilter extends BasicFilter implements IVideoProgressTracker, AlphaSettable {

    private int targetColorHandle;
    ToneCurve curve;
    float[] targetColor = new float[4];
    long startTime;
    long duration;

    public TargetColorFilter(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
        buildCurve();
    }

    private void buildCurve() {
        curve = new ToneCurve();
        // Cast to int for the channel API, so a duration above Integer.MAX_VALUE does not survive
        // the cast.
        int duration5 = (int) duration;
        CurveChannel channel = new CurveChannel(this);
        channel.setDuration((int) duration5);
        channel.addKeyFrame(0, 0f);
        channel.addKeyFrame((int) duration5, 1f);
        curve.addChannel(channel);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The name must match the uniform in fragmentShaderSource. Otherwise the location is -1
        // and the upload in passShaderValues has no effect.
        targetColorHandle = GLES20.glGetUniformLocation(programHandle, "targetColor");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform4f(targetColorHandle, targetColor[0], targetColor[1], targetColor[2], targetColor[3]);
    }

    @Override
    protected String getFragmentShader() {
        return fragmentShaderSource;
    }

    @Override
    public void setAlpha(float alpha) {
        // The overlay is black with half the given alpha, so alpha 1 gives 0.5 and the input never
        // turns fully black.
        targetColor = new float[4];
        targetColor[0] = 0;
        targetColor[1] = 0;
        targetColor[2] = 0;
        targetColor[3] = 0.5f * alpha;
    }


    @Override
    public void setProgress(float progress) {
        curve.setProgress(progress);
    }


    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Composites targetColor over the input. Example: overlay alpha 0.5 on an opaque pixel gives a
     * = 0.5 + 1 × 0.5 = 1, and each channel becomes (0 + c × 0.5) / 1, half its brightness.
     * step(a, 0.0) adds 1 to the divisor only when a is 0.
     */
    String fragmentShaderSource = "precision highp float;\n" +
            "\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "\n" +
            "uniform vec4 targetColor;\n" +
            "\n" +
            "void main() {\n" +
            "    lowp vec4 c2 = texture2D(inputImageTexture0, textureCoordinate);\n" +
            "    lowp vec4 c1 = targetColor;\n" +
            "    \n" +
            "    lowp vec4 outputColor;\n" +
            "    \n" +
            "    lowp float a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "    lowp float alphaDivisor = a + step(a, 0.0); //Protect against a divide-by-zero blacking out things in the output\n" +
            "    \n" +
            "    outputColor.r = (c1.r * c1.a + c2.r * c2.a * (1.0 - c1.a))/alphaDivisor;\n" +
            "    outputColor.g = (c1.g * c1.a + c2.g * c2.a * (1.0 - c1.a))/alphaDivisor;\n" +
            "    outputColor.b = (c1.b * c1.a + c2.b * c2.a * (1.0 - c1.a))/alphaDivisor;\n" +
            "    outputColor.a = a;\n" +
            "    \n" +
            "    gl_FragColor = outputColor;\n" +
            "}\n";
}
