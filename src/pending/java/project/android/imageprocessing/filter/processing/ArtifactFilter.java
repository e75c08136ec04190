/*
 * Produces a short vertical-glitch burst on the input frame once per timing cycle.
 * initShaderHandles looks up the uniform locations and records when the cycle clock starts. On
 * each frame, passShaderValues bumps a frame counter, refreshes the time uniform, and uses the
 * phase within the current cycle to set isStart to 1 or 0. When isStart is 1, the fragment shader
 * shifts samples along y by a random amount, with full strength in the bands uv.y 0–0.2 and
 * 0.2–0.4 on some frames. Otherwise it copies the texture unchanged. Time comes from the wall
 * clock until setTimeStamp supplies it instead.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;
import android.util.Log;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ArtifactFilter extends BasicFilter implements IVideoTrackTime {

    public static final String UNIFORM_COLORIZATION = "colorization";
    public static final String UNIFORM_NOISE = "noise";
    public static final String UNIFORM_PARASITE = "parasite";
    public static final String UNIFORM_FADE = "fade";
    public static final String UNIFORM_TIME = "time";
    public static final String UNIFORM_COUNT = "count";
    private int colorizationHandler;
    private int noiseHandler;
    private int parasiteHandler;
    private int fadeHandler;
    private int timeHandler;
    private int countHandler;

    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mPlayTime = 0;
    private static final String UNIFORM_START = "isStart";
    private int startHandle;
    private int mCount = 0;
    private long mCycle = 0;

    /**
     * Cycle length in milliseconds for the burst timing, replaced by the constructor argument. It
     * is separate from duration, which only wraps the time uniform.
     */
    private long mDuration = 4000l;
    private float colorization = 1.0f;
    private float noise = 1.0f;
    private float parasite = 1.0f;
    private float fade = 1.0f;
    private float time = 0.0f;
    private float count = 0.0f;
    private boolean useInnerTime = true;
    /**
     * Wrap period in ms for the time uniform: currentTimeMillis % 100000 makes time run from 0 to
     * 99.999 s and then restart.
     */
    private long duration = 100000;

    /**
     * duration must be positive, because passShaderValues divides the elapsed time by it and zero
     * throws ArithmeticException.
     */
    public ArtifactFilter(long duration) {
        mDuration = duration;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        colorizationHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_COLORIZATION);
        noiseHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_NOISE);
        parasiteHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_PARASITE);
        fadeHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_FADE);
        timeHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_TIME);
        countHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_COUNT);

        // The first cycle starts at the moment the program handles are looked up.
        mStartTime = System.currentTimeMillis();
        startHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_START);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // count feeds the shader's mod(count,4) and mod(count,8) tests, which decide the frames on
        // which a band gets the full shift.
        count += 1.0f;
        if (useInnerTime)
            time = (System.currentTimeMillis() % duration) / 1000.0f;

        GLES20.glUniform1f(colorizationHandler, colorization);
        GLES20.glUniform1f(noiseHandler, noise);
        GLES20.glUniform1f(parasiteHandler, parasite);
        GLES20.glUniform1f(fadeHandler, fade);
        GLES20.glUniform1f(timeHandler, time);
        GLES20.glUniform1f(countHandler, count);

        // Example: with mDuration 4000 and 9500 ms elapsed, timeMuilt is 2 and the phase mEndTime
        // is 1500.
        mEndTime = System.currentTimeMillis() - mStartTime;
        long timeMuilt = mEndTime / mDuration;
        mEndTime = mEndTime - timeMuilt * mDuration;
        // A changed cycle index means a new cycle has begun, so the burst counter re-arms.
        if (timeMuilt != mCycle) {
            mCycle = timeMuilt;
            mCount = 0;
        }
        // Once the phase reaches mPlayTime, the next 6 frames draw the effect and later frames do
        // not. mCount resets when a new cycle begins or the phase falls below mPlayTime, so the
        // 6 frames happen once per cycle.
        if (mEndTime >= mPlayTime && mCount < 6) {
            GLES20.glUniform1f(startHandle, 1.0f);
            ++mCount;
        } else if (mEndTime >= mPlayTime && mCount >= 6) {
            // The burst is already spent in this cycle. mCount is kept so the burst does not
            // restart before the cycle changes. With mPlayTime 1000 and mDuration 4000, only the
            // first 6 frames with phase 1000–3999 draw the effect.
            GLES20.glUniform1f(startHandle, 0.0f);
        } else {
            GLES20.glUniform1f(startHandle, 0.0f);
            // The phase is still before mPlayTime, so the effect is off and the counter is
            // cleared.
            mCount = 0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // Logs the whole shader source each time the shader is requested.
        Log.i("Shader", "\n " + ArtifactFilter.FRAGMENT_SHADER + " \n");
        return FRAGMENT_SHADER;
    }


    /**
     * rng2 quantises time with floor(time*12.0), so its random values change 12 times a second.
     * blockS splits the image into 24x9 cells and blockL into 8x4 cells. In the default branch,
     * lineNoise is their random values raised to powers 50 and 3, times parasite, which is close
     * to 0 for most cells. In the band uv.y 0–0.2 on every 4th count, and in 0.2–0.4 on every 8th
     * count, the exponents are 0, so lineNoise equals parasite. The sample is offset along y by
     * lineNoise*0.03*rng(5,time). It is then mixed with the original by fade, where 0 keeps the
     * original, and alpha is set to 1.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "uniform float colorization;\n" +
            "uniform float noise;\n" +
            "uniform float parasite;\n" +
            "uniform float fade;\n" +
            "uniform float time;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float count;\n" +
            "uniform float isStart;\n" +
            "float rng2(vec2 seed, float time)\n" +
            "{\n" +
            "    return fract(sin(dot(seed * floor(time * 12.0), vec2(127.1,311.7))) * 43758.5453123);\n" +
            "}\n" +
            "float rng(float seed, float time)\n" +
            "{\n" +
            "    return rng2(vec2(seed, 1.0), time);\n" +
            "}\n" +
            "void main(){\n" +
            "   vec2 uv = textureCoordinate;\n" +
            " if (isStart == 1.0) {" +
            "   vec4 col2;\n" +
            "   vec4 col3;\n" +
            "   float lineNoise;\n" +
            "   vec2 blockS = floor(uv * vec2(24.0,9.0));\n" +
            "   vec2 blockL = floor(uv * vec2(8.0,4.0));\n" +
            "   float r = rng2(uv,time);\n" +
            "   if (uv.y > 0.0 && uv.y < 0.2 && mod(count,4.0) == 0.0){\n" +
            "      lineNoise = pow(rng2(blockS, time), 0.0) * parasite * pow(rng2(blockL, time), 0.0) ;\n" +
            "   } else if (uv.y > 0.2 && uv.y < 0.4 && mod(count,8.0) == 0.0){\n" +
            "      lineNoise = pow(rng2(blockS, time), 0.0) * parasite * pow(rng2(blockL, time), 0.0) ;\n" +
            "   } else {" +
            "      lineNoise = pow(rng2(blockS, time), 50.0) * parasite * pow(rng2(blockL, time), 3.0) ;\n" +
            "   }\n" +
            "   vec4 col1 = texture2D(inputImageTexture0,uv).rgba;\n" +
            "   col2 = texture2D(inputImageTexture0,uv + vec2(0, lineNoise * 0.03 * rng(5.0, time)));\n" +
            "   vec4 result = vec4(vec3(col2.x, col2.y, col2.z), 1.0);\n" +
            "   result = mix(col1,result,fade);\n" +
            "   gl_FragColor = result;\n" +
            "} else {\n" +
            "   vec4 color = texture2D(inputImageTexture0, vec2(textureCoordinate));\n" +
            "   gl_FragColor = color;\n" +
            "}}\n";

    /**
     * After this call, passShaderValues stops reading the clock and keeps the last timestamp,
     * wrapped at duration ms; 123456 gives 23.456 s. Nothing in this class switches back to the
     * clock.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        time = (timeStamp % duration) / 1000.0f;
        useInnerTime = false;
    }

    public void setColorization(float colorization) {
        this.colorization = colorization;
    }


    public void setNoise(float noise) {
        this.noise = noise;
    }


    /**
     * parasite scales lineNoise, so a value of 0 removes the vertical shift entirely.
     */
    public void setParasite(float parasite) {
        this.parasite = parasite;
    }


    /**
     * fade is the mix weight between the original and the shifted sample.
     */
    public void setFade(float fade) {
        this.fade = fade;
    }


    /**
     * Sets the phase in ms within each cycle at which the burst starts. The phase only runs from 0
     * to mDuration-1, so a larger value means the burst never shows.
     */
    public void setPlayTime(long playTime) {
        mPlayTime = playTime;
    }
}
