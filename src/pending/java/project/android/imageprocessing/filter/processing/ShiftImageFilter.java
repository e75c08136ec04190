/*
 * Produces a brief vertical jump of the image once per repeating cycle. Once mPlayTime
 * milliseconds have passed in a cycle of mDuration, the next three draws shift the picture, and
 * then it stays still until the next cycle. Timing uses only the wall clock, measured from when
 * the shader handles were set up.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ShiftImageFilter extends BasicFilter implements IVideoTrackTime {

    private int startHandle;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private static final String UNIFORM_START = "isStart";
    private long mPlayTime = 0;
    private int mCount = 0;
    private long mCycle = 0;
    /**
     * Overwritten by the constructor. It must be nonzero, since passShaderValues divides the
     * elapsed time by it.
     */
    private long mDuration = 10_000L;

    public ShiftImageFilter(long _duration){
        mDuration = _duration;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Cycles are counted from shader setup, not from construction.
        mStartTime = System.currentTimeMillis();
        startHandle = GLES20.glGetUniformLocation( programHandle, UNIFORM_START );
    }

    @Override
    protected String getFragmentShader() {
        // isStart is compared exactly to 1.0, which matches the 1 sent from Java. When it is set,
        // y wraps by 0.8, so row 0.3 reads row 0.1 and the picture shifts vertically.
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float isStart;\n" +
                "void main(){\n" +
                " float y = 0.0;\n" +
                " if (isStart == 1.0) {" +
                "   y = mod(textureCoordinate.y + 0.8, 1.0);\n" +
                " } else {" +
                "   y = textureCoordinate.y;\n" +
                " }" +
                "   vec4 color = texture2D(inputImageTexture0, vec2(textureCoordinate.x,y));\n" +
                "   gl_FragColor = color;\n" +
                "}\n" +
                "";
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        mEndTime = System.currentTimeMillis() - mStartTime;

        // position inside the current cycle of mDuration
        long num = mEndTime / mDuration;
        // Worked case: mDuration 10000 and 23500 ms elapsed give cycle 2 and position 3500.
        mEndTime = mEndTime - num * mDuration;
        if (num != mCycle) {
            mCycle = num;
            mCount = 0;
        }

        // shift for three frames once the play time is reached, reset before it
        if (mEndTime >= mPlayTime && mCount < 3) {
            GLES20.glUniform1f(startHandle, 1);
            mCount++;
        } else if (mEndTime >= mPlayTime && mCount >= 3) {
            GLES20.glUniform1f(startHandle, 0);
        } else {
            GLES20.glUniform1f(startHandle, 0);
            // The counter also resets when a new cycle begins, so the burst happens once per
            // cycle even with a play time of 0.
            mCount = 0;
        }
    }

    @Override
    public void setTimeStamp(long timeStamp) {

    }

    /**
     * Milliseconds into each cycle at which the shift starts. A value at or above mDuration is
     * never reached, because the position stays below mDuration.
     */
    public void setPlayTime(long _playTime){
        mPlayTime = _playTime;
    }
}
