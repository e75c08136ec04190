/*
 * Applies a brief horizontal wave distortion to three frames once per timing cycle.
 * initShaderHandles records when the cycle clock starts. On each frame, passShaderValues bumps
 * count, sends the time, sends a cut flag derived from the output aspect ratio, and sets isStart
 * from the cycle phase. When isStart is 1, the shader displaces uv.x by a sine–cosine product of
 * uv.y and then shifts or remaps x. Otherwise the texture is copied unchanged.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class CurveWaveFilter extends BasicFilter implements IVideoTrackTime {

    private static final String UNIFORM_TIME = "iTime";
    private static final String UNIFORM_COUNT = "count";
    private static final String UNIFORM_CUT = "cut";
    private int timeHandle;
    private int countHandle;
    private int cutHandle;

    private float time = 0.0f;
    private float count = 0.0f;
    private boolean useInnerTime = true;

    /**
     * Wrap period in ms for the time uniform.
     */
    private long duration = 100000;

    /**
     * Burst cycle length in ms, replaced by the constructor. It must be positive, because
     * passShaderValues divides by it.
     */
    private long mDuration = 10000l;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mPlayTime = 0;
    private int mCount = 0;
    private long mCycle = 0;
    private static final String UNIFORM_START = "isStart";
    private int startHandle;

    public CurveWaveFilter(long duration) {
        this.mDuration = duration;
    }

    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /**
     * The wave formula is chosen by count: even counts take the first, odd multiples of 3 (3, 9,
     * 15) take the second, and all others take the third. Amplitudes are at most 0.03 or 0.02 in
     * texture units. With cut 1, x in [0.190, 0.24375) jumps right by 0.555, so 0.2 becomes 0.755,
     * and then every coordinate moves 0.025 left, so some samples fall outside [0,1]. With cut 0,
     * x moves 0.025 left and wraps, so 0.01 becomes 0.985.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float iTime;\n" +
            "uniform float count;\n" +
            "uniform float cut;\n" +
            "uniform float isStart;\n" +
            "void main(){\n" +
            "vec2 uv = textureCoordinate;\n" +
            " if (isStart == 1.0) {" +
            "if (mod(count,2.0) == 0.0) {\n" +
            "  uv.x += sin(150.0*uv.y )*cos(100.0*uv.y)*cos(50.0*uv.y)*1.0*0.03;\n" +
            "} else if (mod(count,3.0) == 0.0){\n" +
            "  uv.x += sin(150.0*uv.y )*cos(10.0*uv.y)*cos(50.0*uv.y)*1.0*0.02;\n" +
            "} else {" +
            "  uv.x += sin(150.0*uv.y )*cos(100.0*uv.y)*cos(40.0*uv.y)*1.0*0.03;\n" +
            "}\n" +
            "if (cut == 1.0) {\n" +
            " if (uv.x >= 0.190 && uv.x < 0.24375) {" +
            "   uv.x = 0.5 + uv.x + 0.025*2.2;\n" +
            " }\n" +
            " uv = uv - vec2(0.025,0.0);\n" +
            "} else {\n" +
            "uv.x = mod(uv.x - 0.025, 1.0);\n" +
            "}\n" +
            "}" +
            "vec4 color = texture2D(inputImageTexture0, vec2(uv.x,uv.y));\n" +
            "gl_FragColor = color;\n" +
            "}\n";

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The first cycle starts when the program handles are looked up.
        mStartTime = System.currentTimeMillis();
        timeHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TIME);
        countHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_COUNT);
        cutHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_CUT);
        startHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_START);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // count selects the wave variant frame by frame.
        count += 1.0f;
        if (useInnerTime)
            time = (System.currentTimeMillis() % duration) / 1000.0f;
        GLES20.glUniform1f(timeHandle, time);
        GLES20.glUniform1f(countHandle,count);
        // This is an exact float comparison. 1080x1920 and 720x1280 both give exactly 0.5625 and
        // send cut 0, while any other ratio, such as 1080x1921, sends 1.
        if ((float)getWidth()/(float)getHeight() != 9.0f/16.0f){
            GLES20.glUniform1f(cutHandle,1.0f);
        } else {
            GLES20.glUniform1f(cutHandle,0.0f);
        }

        // Example: with mDuration 10000 and 23000 ms elapsed, the cycle index is 2 and the phase
        // is 3000.
        mEndTime = System.currentTimeMillis() - mStartTime;
        long timeMuilt = mEndTime/mDuration;
        mEndTime = mEndTime - timeMuilt * mDuration;
        if (timeMuilt != mCycle) {
            mCycle = timeMuilt;
            mCount = 0;
        }
        // Three frames are distorted once the phase reaches mPlayTime. The counter re-arms when a
        // new cycle begins or when the phase drops below mPlayTime.
        if (mEndTime >= mPlayTime && mCount < 3) {
            GLES20.glUniform1f(startHandle, 1.0f);
            ++mCount;
        } else if (mEndTime >= mPlayTime && mCount >= 3) {
            // mCount stays at 3, so the burst does not repeat until the cycle index changes.
            GLES20.glUniform1f(startHandle, 0.0f);
        } else {
            GLES20.glUniform1f(startHandle, 0.0f);
            // The phase is before mPlayTime, so the effect is off and the counter re-arms.
            mCount = 0;
        }
    }


    @Override
    public void setTimeStamp(long timeStamp) {
        time = (timeStamp % duration) / 1000.0f;
        useInnerTime = false;
    }

    /**
     * Sets the phase in ms within each cycle at which the three distorted frames start. The phase
     * never reaches values at or above mDuration, so such values disable the burst.
     */
    public void setPlayTime(long playTime) {
        mPlayTime = playTime;
    }
}
