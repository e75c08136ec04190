/*
 * Renders an animated radial lens warp driven by a time value. Red, green and blue are sampled at
 * slightly different distortion strengths, so the colour channels split apart. Each draw takes the
 * time from the wall clock until setTimeStamp supplies a value; after that the supplied value is
 * kept.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class LensDistortionFilter extends BasicFilter implements IVideoTrackTime{

    public static final String UNIFORM_TIME = "time";

    /**
     * Seconds within the current 100-second window, sent to the shader as the time uniform.
     */
    private float time = 0.0f;
    private int timeHandler;
    /**
     * Starts true and only setTimeStamp clears it. Nothing here sets it back, so once an external
     * time arrives the clock is no longer read.
     */
    private boolean useInnerTime = true;
    private long duration = 100000L;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Looked up after the base handles, on the same linked program. A location of -1 would
        // make the glUniform1f call in passShaderValues have no effect.
        timeHandler = GLES20.glGetUniformLocation( programHandle, UNIFORM_TIME );
    }

    @Override
    protected String getFragmentShader() {
        // The shader scales each pixel's offset t from the centre by f = 1 + r2*k, adding kcube*r
        // to k when kcube is nonzero. For example, uv (1, 0.5) with k = 1 and kcube = 0 gives r2 =
        // 0.25 and f = 1.25, so x = 1.125 is sampled. Red and blue use k plus or minus offset,
        // which pulls them away from green.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float time;\n" +
                "vec2 computeUV( vec2 uv, float k, float kcube ){\n" +
                "    \n" +
                "    vec2 t = uv - .5;\n" +
                "    float r2 = t.x * t.x + t.y * t.y;\n" +
                "\tfloat f = 0.;\n" +
                "    \n" +
                "    if( kcube == 0.0){\n" +
                "        f = 1. + r2 * k;\n" +
                "    }else{\n" +
                "        f = 1. + r2 * ( k + kcube * sqrt( r2 ) );\n" +
                "    }\n" +
                "    \n" +
                "    vec2 nUv = f * t + .5;\n" +
                "    //nUv.y = 1. - nUv.y;\n" +
                " \n" +
                "    return nUv;\n" +
                "    \n" +
                "}\n" +
                "void main(){\n" +
                "vec2 uv = textureCoordinate;\n" +
                "  float k = 1.0 * 1.0/(tan( time * .9 ));\n" +
                "    float kcube = .5 * sin( time );\n" +
                "    \n" +
                "    float offset = .1 * tan( time * .5 );\n" +
                "float red = texture2D(inputImageTexture0,computeUV( uv, k + offset, kcube ) ).r;\n" +
                "float green = texture2D(inputImageTexture0,computeUV( uv, k, kcube ) ).g;\n" +
                "float blue = texture2D(inputImageTexture0,computeUV( uv, k - offset, kcube ) ).b;\n" +
                "gl_FragColor = vec4(red,green,blue,1.0);\n" +
                "}\n" +
                "";
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        if( useInnerTime ){
            // Milliseconds wrap at duration and become seconds. A clock ending in 123456 ms gives
            // 23456 and then 23.456.
            time = ( System.currentTimeMillis() % duration ) / 1000.0f;
        }

        GLES20.glUniform1f( timeHandler, time );
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // Uses the same modulo and divide as the clock path, so timeStamp is treated as
        // milliseconds.
        time = ( timeStamp % duration ) / 1000.0f;
        useInnerTime = false;
    }
}
