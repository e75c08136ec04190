/*
 * Mirrors the frame horizontally. Pixels whose grey level lies near a threshold that oscillates
 * with time are replaced by a tinted 4x4 tiled copy of the image. passShaderValues sends iTime on
 * each frame, taken from the wall clock until setTimeStamp supplies it.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class CamMultiplyFilter extends BasicFilter implements IVideoTrackTime {

    public static final String UNIFORM_TIME = "iTime";
    private int timeHandler;

    private float time = 0.0f;
    private boolean useInnerTime = true;
    /**
     * The time uniform wraps every 100000 ms, so it restarts at 0 after 100 s.
     */
    private long duration = 100000;


    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }


    /**
     * Grey uses the 0.2989/0.5870/0.1140 luma weights. threshold = 0.5+0.5*sin(2*iTime) swings
     * between 0 and 1 with a period of about 3.14 s. At iTime 0 it is 0.5, so pixels with grey
     * strictly between 0.3 and 0.7 are replaced. The replacement samples mod(uv*4,1), which
     * repeats the image 4x4, and multiplies it by (uv.x, uv.y, pulsing blue), so the red and green
     * tint grows toward high uv.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float iTime;\n" +
            "void main(){\n" +
            "    vec2 uv = textureCoordinate;\n" +
            "    uv.x = 1.0 - uv.x;\n" +
            "    vec3 col = texture2D(inputImageTexture0,uv).xyz;\n" +
            "    vec3 greyMul = vec3(0.2989, 0.5870, 0.1140);\n" +
            "    vec3 greyCol = col * greyMul;\n" +
            "    float grey = greyCol.x + greyCol.y + greyCol.z;\n" +
            "    float threshold = 0.5 + 0.5 * sin(iTime * 2.0);\n" +
            "    if ( grey > threshold - 0.2 && grey < threshold + 0.2 )\n" +
            "    {\n" +
            "        float u = mod(uv.x * 4.0, 1.0);\n" +
            "        float v = mod(uv.y * 4.0, 1.0);\n" +
            "        col = texture2D(inputImageTexture0,vec2(u,v)).xyz * vec3(uv,0.5+0.5*sin(iTime * 4.0));\n" +
            "    }\n" +
            "        \n" +
            "    gl_FragColor = vec4(col,1.0);\n" +
            "}";

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_TIME);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (useInnerTime)
            time = (System.currentTimeMillis() % duration) / 1000.0f;
        GLES20.glUniform1f(timeHandler, time);
    }


    /**
     * Fixes time to the supplied timestamp wrapped at 100000 ms, for example 250000 becomes 50.0
     * s, and stops the clock reads in passShaderValues.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        time = (timeStamp % duration) / 1000.0f;
        useInnerTime = false;
    }

}
