/*
 * Blurs only the red channel of the input along one direction per pass and writes the result out
 * as grey, keeping the centre pixel's alpha. The direction comes from the texelWidthOffset and
 * texelHeightOffset uniforms.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.TwoPassMultiPixelFilter;

public class SingleComponentFastBlurFilter extends TwoPassMultiPixelFilter{
    @Override
    protected String getFragmentShader() {
        // Takes five taps, at the centre and at plus and minus 1.3846 and 3.2308 offsets. The
        // weights 0.2270 + 2*0.3162 + 2*0.0703 add up to 1, so a uniform red level of 0.6 stays
        // 0.6.
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float texelWidthOffset;\n" +
                "uniform float texelHeightOffset;\n" +
                "void main(){\n" +
                "   vec2 firstOffset = vec2(1.3846153846 * texelWidthOffset, 1.3846153846 * texelHeightOffset);\n" +
                "   vec2 secondOffset = vec2(3.2307692308 * texelWidthOffset, 3.2307692308 * texelHeightOffset);\n" +
                "   float sum = 0.0;\n" +
                "   vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "   sum += color.r * 0.2270270270;\n" +
                "   sum += texture2D(inputImageTexture0, textureCoordinate - firstOffset).r * 0.3162162162;\n" +
                "   sum += texture2D(inputImageTexture0, textureCoordinate + firstOffset).r * 0.3162162162;\n" +
                "   sum += texture2D(inputImageTexture0, textureCoordinate - secondOffset).r * 0.0702702703;\n" +
                "   sum += texture2D(inputImageTexture0, textureCoordinate + secondOffset).r * 0.0702702703;\n" +
                "   gl_FragColor = vec4(vec3(sum), color.a);\n" +
                "}\n" +
                "";
    }
}
