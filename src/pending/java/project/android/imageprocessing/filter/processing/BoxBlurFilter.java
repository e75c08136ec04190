/*
 * Blurs the input by averaging five texture samples spread along the direction given by the
 * texelWidthOffset and texelHeightOffset uniforms. This class does not set those uniforms itself.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.TwoPassMultiPixelFilter;

public class BoxBlurFilter extends TwoPassMultiPixelFilter {
    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /**
     * Taps at 0, ±1.5 and ±3.5 times the offsets each weigh 0.2, so the weights sum to 1 and
     * brightness is kept. With a texel width of 1/1000, the outer taps sit 0.0035 from the centre.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float texelWidthOffset;\n" +
            "uniform float texelHeightOffset;\n" +
            "void main(){\n" +
            "   vec2 firstOffset = vec2(1.5 * texelWidthOffset, 1.5 * texelHeightOffset);\n" +
            "   vec2 secondOffset = vec2(3.5 * texelWidthOffset, 3.5 * texelHeightOffset);\n" +
            "   vec4 sum = vec4(0,0,0,0);\n" +
            "   sum += texture2D(inputImageTexture0, textureCoordinate) * 0.2;" +
            "   sum += texture2D(inputImageTexture0, textureCoordinate - firstOffset) * 0.2;" +
            "   sum += texture2D(inputImageTexture0, textureCoordinate + firstOffset) * 0.2;" +
            "   sum += texture2D(inputImageTexture0, textureCoordinate - secondOffset) * 0.2;" +
            "   sum += texture2D(inputImageTexture0, textureCoordinate + secondOffset) * 0.2;" +
            "   gl_FragColor = sum;\n" +
            "}\n";
}
