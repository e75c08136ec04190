/*
 * Produces a pulsing zoom in which the red, green and blue channels are scaled about three
 * slightly different centres, giving a colour-split shake. Time comes from the wall clock until
 * setTimeStamp provides it, and the shader derives the zoom scale from that time.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ShakeFilter extends BasicFilter implements IVideoTrackTime{

    public static final String UNIFORM_TIME = "iTime";

    private float time = 0.0f;
    private int timeHandler;
    private boolean useInnerTime = true;
    private long duration = 100000L;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandler = GLES20.glGetUniformLocation( programHandle, UNIFORM_TIME );
    }

    @Override
    protected String getFragmentShader() {
        // scale = 1.5 - mod(iTime, 0.8) stays in (0.7, 1.5]. The helpers return the coordinate
        // untouched when scale is above 1, so the picture is unchanged for the first 0.5 s of each
        // 0.8 s period. For the remaining 0.3 s it zooms in from 1.0 to about 0.7. Blue is taken
        // around (0.55, 0.45), green around 0.5 and red around 0.45, and alpha is forced to 1. For
        // example, iTime 0.7 gives scale 0.8, so st (0.5, 0.5) reads red at 0.45 + 0.05*0.8 =
        // 0.49.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +
                "vec2 scaleFromCenter(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.55, 0.45);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}\n" +
                "vec2 scaleFromCenter2(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.5);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}\n" +
                "vec2 scaleFromCenter3(vec2 coord, float scale) {\n" +
                "  if (scale > 1.0 || scale < 0.0) { return coord; }\n" +
                "  vec2 scaleCenter = vec2(0.45);\n" +
                "  return (coord - scaleCenter) * scale + scaleCenter;\n" +
                "}"+
                "void main(){\n" +
                "    vec2 st = textureCoordinate;\n" +
                "    float scale = 1.0 - mod(iTime * 1.0, 0.8) + 0.5;\n" +
                "    if (scale < 0.0) {\n" +
                "    gl_FragColor = texture2D(inputImageTexture0, st);\n" +
                "    return;\n" +
                "    }\n" +
                "    vec2 newCoord = scaleFromCenter(st, scale);\n" +
                "    vec4 result = texture2D(inputImageTexture0, newCoord);\n" +
                "    vec2 newCoord2 = scaleFromCenter2(st, scale);\n" +
                "    vec4 result2 = texture2D(inputImageTexture0, newCoord2);\n" +
                "    vec2 newCoord3 = scaleFromCenter3(st, scale);\n" +
                "    vec4 result3 = texture2D(inputImageTexture0, newCoord3);\n" +
                "    vec4 xx = result * vec4(0.0,0.0,1.0,1.0) + " +
                "   result2 * vec4(0.0,1.0,0.0,1.0) + " +
                "   result3 * vec4(1.0,0.0,0.0,1.0);\n" +
                "    gl_FragColor = vec4(xx.rgb,1.0);\n" +
                "}\n" +
                "";
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if( useInnerTime ){
            // Seconds within a 100-second window. At each wrap the value drops back to 0, which
            // restarts the 0.8 s pulse.
            time = ( System.currentTimeMillis() % duration ) / 1000.0f;
        }
        GLES20.glUniform1f( timeHandler, time );
    }



    @Override
    public void setTimeStamp(long timeStamp) {
        // Takes over from the clock permanently, since useInnerTime is never set back to true.
        time = ( timeStamp % duration ) / 1000.0f;
        useInnerTime = false;
    }
}
