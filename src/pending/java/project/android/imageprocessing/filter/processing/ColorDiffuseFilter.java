/*
 * Splits the colour channels: red is sampled 0.003 ahead in both texture coordinates, green in
 * place, and blue 0.003 behind, with alpha set to 1. The filter has no uniforms of its own and
 * ignores timestamps.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class ColorDiffuseFilter extends BasicFilter implements IVideoTrackTime {

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
    }



    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /**
     * 0.003 is in texture units, so on a 1000-pixel-wide frame red and blue each sit 3 pixels away
     * horizontally, and proportionally vertically.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying  vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "vec4 color = texture2D(inputImageTexture0,vec2(textureCoordinate) + vec2(0.003,0.003)).rgba;\n" +
            "vec4 color1 = texture2D(inputImageTexture0,vec2(textureCoordinate)).rgba;\n" +
            "vec4 color2 = texture2D(inputImageTexture0,vec2(textureCoordinate - vec2(0.003,0.003))).rgba;\n" +
            "    gl_FragColor = vec4(color.r,color1.g,color2.b,1.0);\n" +
            "}\n";


    /**
     * Left empty because the output does not depend on time.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
    }

}
