/*
 * Warps the frame into a tilted, zooming and slowly rotating tiled pattern driven by a time value.
 * Each draw takes the time from the wall clock until setTimeStamp supplies one; after that the
 * supplied value is used.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class RotoZoomerFilter extends BasicFilter implements IVideoTrackTime{

    public static final String UNIFORM_TIME = "iTime";

    private float time = 0.0f;
    private int timeHandler;
    /**
     * Cleared only by setTimeStamp. Once it is false, passShaderValues stops reading the clock.
     */
    private boolean useInnerTime = true;
    private long duration = 100000L;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandler = GLES20.glGetUniformLocation( programHandle, UNIFORM_TIME );
    }

    @Override
    protected String getFragmentShader() {
        // The shader remaps uv to -1..1 and divides it by 1 + (1 - y)*tan(bend), giving a tilt
        // that swings up to a quarter of PI. It then zooms by a factor from 0.5 to 10.5, rotates,
        // and wraps with mod 1 so the image repeats. At iTime 0 the bend and rotation are 0 and
        // the zoom is 5.5, so uv (0.2, 0) becomes (1.1, 0) and samples (0.1, 0).
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float iTime;\n" +
                "#define PI 3.14159265359\n" +
                " void main(){\n" +
                "    vec2 uv = (textureCoordinate - 0.5) * 2.0;\n" +
                "    float bendAngle = sin(iTime*0.1)*0.25*PI;\n" +
                "    float z = (1.0-uv.y) * tan(bendAngle);\n" +
                "    uv = uv / (z+1.0);\n" +
                "    vec2 zoomUv = uv * ((sin(iTime)+1.0)*5.0+0.5);\n" +
                "    float rotAngle = mod(iTime*0.2, 2.0*PI);\n" +
                "    vec2 rotuv = vec2(\n" +
                "        zoomUv.x * cos(rotAngle) - zoomUv.y * sin(rotAngle),\n" +
                "        zoomUv.x * sin(rotAngle) + zoomUv.y * cos(rotAngle)\n" +
                "    );\n" +
                "    vec2 aspectCorrected = rotuv;\n" +
                "    vec2 repRotUv = mod(aspectCorrected, 1.0);\n" +
                "    vec4 camPx = texture2D(inputImageTexture0, repRotUv);\n" +
                "    gl_FragColor = camPx;\n" +
                "}" +
                "";
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        if( useInnerTime ){
            // Seconds within a 100-second window. The uniform here is named iTime, not time.
            time = ( System.currentTimeMillis() % duration ) / 1000.0f;
        }

        GLES20.glUniform1f( timeHandler, time );
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // timeStamp is treated as milliseconds and wraps the same way as the clock path.
        time = ( timeStamp % duration ) / 1000.0f;
        useInnerTime = false;
    }
}
