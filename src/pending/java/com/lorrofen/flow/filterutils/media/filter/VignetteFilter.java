/*
 * Darkens image edges in one of several styles, all chosen from a single strength value.
 * handleSizeChange derives pixel steps, orientation and aspect ratio from the output size. On each
 * draw, passShaderValues turns strength into a type code and style parameters under the base
 * class's lock object, then uploads every uniform. The fragment shader branches on the code: below
 * -0.1 the pixel passes through, 0 is a natural radial falloff, 1 a rectangular edge, 2 a rounded
 * rectangle, and 3 a circular falloff that the Java side never selects.
 */
package com.lorrofen.flow.filterutils.media.filter;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class VignetteFilter extends BasicFilter {
    /**
     * Distance from the center at which the rectangular and circular styles reach full darkening;
     * a smaller value darkens more of the image.
     */
    private float vignetteEnd;
    /**
     * Sent as a float and compared in the shader with thresholds such as > 0.9 and > 1.9, so whole
     * codes still land in the right branch after precision loss.
     */
    private float type;
    //优雅渐晕滤镜
    private float gradient;
    /**
     * Subtracted from the rounded-rectangle weight before the exponent, which widens the band that
     * turns dark.
     */
    private float vignetteWidth;
    /**
     * Long side over short side, so at least 1. It is squared in the rounded style and scales the
     * center distance in the natural style.
     */
    private float ratio;
    //自然渐晕
    private float fallOff;
    /**
     * Multiplies the natural-style percent before it is clamped to 0..1.
     */
    private float intensity;
    /**
     * Blend amount for the rounded style only; the other styles use the fixed 0.8 alpha of
     * vignetteColor.
     */
    private float alpha;

    /**
     * The only input that passShaderValues reads. Zero turns the effect off, a positive value
     * picks the natural style and a negative one a rectangular style, with the magnitude setting
     * how strong it is; a new value is read at the next draw.
     */
    private float strength;

    /**
     * Linear interpolation without clamping: t 0 gives from, t 1 gives to, and t 0.5 between 1 and
     * 15 gives 8.
     */
    float lerp(float t, float from, float to) {
        return (to - from) * t + from;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setHorizontalFactor(float horizontalFactor) {
        this.horizontalFactor = horizontalFactor;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }

    public void setType(float type) {
        this.type = type;
    }

    public void setGradient(float gradient) {
        this.gradient = gradient;
    }

    public void setVignetteWidth(float vignetteWidth) {
        this.vignetteWidth = vignetteWidth;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setFallOff(float fallOff) {
        this.fallOff = fallOff;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setImageWidthFactor(float imageWidthFactor) {
        this.imageWidthFactor = imageWidthFactor;
    }

    public void setImageHeightFactor(float imageHeightFactor) {
        this.imageHeightFactor = imageHeightFactor;
    }

    private int vignetteEndHandle;
    private int typeHandle;
    private int gradientHandle;
    private int vignetteWidthHandle;
    private int ratioHandle;
    private int fallOffHandle;
    private int intensityHandle;
    private int alphaHandle;
    /**
     * This field and the next hold one pixel as a texture-coordinate step, used by the rectangular
     * style to sample the four neighbors.
     */
    private float imageHeightFactor;
    private float imageWidthFactor;
    /**
     * 1 in portrait and 0 otherwise. It weights horizontal distance in the shader's dis, so 0
     * measures only the vertical distance to the center.
     */
    private float horizontalFactor;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Looked up once per program; each name must match a uniform in fs_vignette.
        vignetteEndHandle = GLES20.glGetUniformLocation(programHandle, "vignetteEnd");
        typeHandle = GLES20.glGetUniformLocation(programHandle, "type");
        gradientHandle = GLES20.glGetUniformLocation(programHandle, "gradient");
        vignetteWidthHandle = GLES20.glGetUniformLocation(programHandle, "vignetteWidth");
        ratioHandle = GLES20.glGetUniformLocation(programHandle, "ratio");
        fallOffHandle = GLES20.glGetUniformLocation(programHandle, "fallOff");
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "intensity");
        imageWidthFactorHandle = GLES20.glGetUniformLocation(programHandle, "imageWidthFactor");
        imageHeightFactorHandle = GLES20.glGetUniformLocation(programHandle, "imageHeightFactor");
        horizontalFactorHandle = GLES20.glGetUniformLocation(programHandle, "horizontalFactor");
        alphaHandle = GLES20.glGetUniformLocation(programHandle, "alpha");
    }

    @Override
    protected String getFragmentShader() {
        return fs_vignette;
    }

    /**
     * Example for 1080 × 1920: width step 1/1080, height step 1/1920, horizontalFactor 1 and ratio
     * 1920/1080 ≈ 1.78. A square gives horizontalFactor 0 and ratio 1.
     */
    @Override
    protected void handleSizeChange() {
        super.handleSizeChange();
        //更新滤镜参数
        int width = getWidth();
        int height = getHeight();
        setImageWidthFactor((float) 1.0 / width);
        setImageHeightFactor((float) 1.0 / height);
        setHorizontalFactor(height > width ? 1.0f : 0.0f);
        setRatio(height < width ? (float) width / height : (float) height / width);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        synchronized (getLockObject()) {
            // Type -1 makes the shader pass pixels through. The other parameters keep their last
            // values but go unused.
            if (strength == 0) {
                setType(-1);
            } else if (strength > 0) {
                setType(0);
                // Example: strength 0.5 gives fallOff 0.05 and intensity 8.
                setFallOff(lerp(strength, 0.0f, 0.1f));
                setIntensity(lerp(strength, 1.0f, 15f));
            } else {

                // Landscape sizes get the rectangular style; for example, strength -0.6 sets
                // vignetteEnd to 0.7. Portrait and square sizes get the rounded style, with alpha
                // and gradient both equal to the magnitude.
                if (getWidth() > getHeight()) {
                    setType(1);
                    setVignetteEnd(1.0f - Math.abs(strength)/2);
                } else {
                    setVignetteWidth(0.2f);
                    setAlpha(Math.abs(strength));
                    setGradient(Math.abs(strength));
                    setType(2);
                }
            }
        }

        // Every uniform is uploaded on each draw, including the ones the chosen style ignores.
        GLES20.glUniform1f(vignetteEndHandle, vignetteEnd);
        GLES20.glUniform1f(typeHandle, type);
        GLES20.glUniform1f(gradientHandle, gradient);
        GLES20.glUniform1f(vignetteWidthHandle, vignetteWidth);
        GLES20.glUniform1f(ratioHandle, ratio);
        GLES20.glUniform1f(fallOffHandle, fallOff);
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(imageWidthFactorHandle, imageWidthFactor);
        GLES20.glUniform1f(imageHeightFactorHandle, imageHeightFactor);
        GLES20.glUniform1f(horizontalFactorHandle, horizontalFactor);
        GLES20.glUniform1f(alphaHandle, alpha);

    }


    private int imageWidthFactorHandle;
    private int imageHeightFactorHandle;
    private int horizontalFactorHandle;

    /**
     * vignetteColor is black with alpha 0.8, so the circular, natural and rectangular styles mix
     * in at most 80% black. The rectangular style takes the smallest max-based distance over the
     * pixel and its four one-pixel neighbors, then smoothsteps it from 0 to vignetteEnd. The
     * rounded style's weight, x(1−x)·y(1−y)·15·ratio² − vignetteWidth, peaks at the center at
     * 0.9375·ratio² minus the width. It falls to zero at the edges, where darkening is strongest.
     */
    private static final String fs_vignette =
            "//Declare a 2D texture as a uniform variable\n" +
                    "precision mediump float;\n" +
                    "uniform sampler2D inputImageTexture0;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform highp float vignetteEnd;\n" +
                    "uniform  float type;\n" +
                    "\n" +
                    " uniform highp float gradient;\n" +
                    " uniform highp float vignetteWidth;\n" +
                    " uniform highp float ratio;\n" +
                    "\n" +
                    "uniform  float fallOff;\n" +
                    "uniform  float intensity;\n" +
                    "uniform  float alpha;\n" +
                    "\n" +
                    "uniform float imageWidthFactor;\n" +
                    "uniform float imageHeightFactor;\n" +
                    "uniform float horizontalFactor;\n" +
                    "const float vignetteStart = 0.0;\n" +
                    "const vec2 vignetteCenter = vec2(0.5,0.5);\n" +
                    "const vec4 vignetteColor = vec4(0.0,0.0,0.0,0.8);\n" +
                    "\n" +
                    "vec4 hnvignetteColor(vec4 sourceImageColor){\n" +
                    "     float d = distance(textureCoordinate, vec2(vignetteCenter.x, vignetteCenter.y));\n" +
                    "     float percent = smoothstep(vignetteStart, vignetteEnd, d);\n" +
                    "     return  vec4(mix(sourceImageColor.rgb, vignetteColor.rgb, percent*vignetteColor.a), sourceImageColor.a);\n" +
                    "}\n" +
                    "\n" +
                    "vec4 hnRoundRectVignette(vec4 sourceImageColor){\n" +
                    "     vec2 coordinate = vec2(1.0) - textureCoordinate;\n" +
                    "     coordinate = coordinate*textureCoordinate;\n" +
                    "      float percent = max(0.0, ratio*ratio*coordinate.x * coordinate.y * 15.0 - vignetteWidth);\n" +
                    "     percent = clamp(pow(percent, gradient), 0.0, 1.0);\n" +
                    "    return vec4(mix(sourceImageColor.rgb, vignetteColor.rgb, (1.0-percent)*alpha), sourceImageColor.a);\n" +
                    "}\n" +
                    "  \n" +
                    "vec4 hnNatureVignette(vec4 sourceImageColor){\n" +
                    "     vec2 coordinate = vec2(1.0) - textureCoordinate;\n" +
                    "     highp float rf = distance(textureCoordinate, vec2(0.5)) * ratio * 2.0 * fallOff;\n" +
                    "     highp float rf2_1 = pow(rf, 2.5) + 1.0;\n" +
                    "     highp  float percent = 1.0 - (1.0 / (rf2_1 * rf2_1));\n" +
                    "     percent = clamp(percent*intensity, 0.0, 1.0);\n" +
                    "     return vec4(mix(sourceImageColor.rgb, vignetteColor.rgb, percent*vignetteColor.a), sourceImageColor.a);\n" +
                    "}\n" +
                    "\n" +
                    "float dis(vec2 textureCoordinate) {\n" +
                    "      vec2 verticalDistance = textureCoordinate - vignetteCenter;\n" +
                    "      float d = max(abs(verticalDistance.x)*horizontalFactor, abs(verticalDistance.y));\n" +
                    "      return d;\n" +
                    "}\n" +
                    "\n" +
                    "vec4 hnRectVigette(vec4 sourceImageColor){\n" +
                    "     vec2 widthStep = vec2(imageWidthFactor, 0.0);\n" +
                    "     vec2 heightStep = vec2(0.0, imageHeightFactor);\n" +
                    "     vec2 leftTextureCoordinate = textureCoordinate - widthStep;\n" +
                    "     vec2 rightTextureCoordinate = textureCoordinate + widthStep;\n" +
                    "     vec2 topTextureCoordinate = textureCoordinate + heightStep;\n" +
                    "     vec2 bottomTextureCoordinate = textureCoordinate - heightStep;\n" +
                    "     vec2 verticalDistance = textureCoordinate - vignetteCenter;\n" +
                    "     float d = dis(textureCoordinate);\n" +
                    "     float dLeft = dis(leftTextureCoordinate);\n" +
                    "     float dRight = dis(rightTextureCoordinate);\n" +
                    "     float dTop = dis(topTextureCoordinate);\n" +
                    "     float dBottom = dis(bottomTextureCoordinate);\n" +
                    "     float mixedD = min(d, min(dLeft, min(dRight, min(dTop, dBottom))));\n" +
                    "     float percent = smoothstep(vignetteStart, vignetteEnd, mixedD);\n" +
                    "     return vec4(mix(sourceImageColor.rgb, vignetteColor.rgb, percent*vignetteColor.a), sourceImageColor.a);\n" +
                    "}\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "     //Multiply color by texture\n" +
                    "   vec4 sourceImageColor = texture2D(inputImageTexture0,textureCoordinate);\n" +
                    "     if(type > 2.9){\n" +
                    "       gl_FragColor =  hnvignetteColor(sourceImageColor) ;  }\n" +
                    "     else if(type > 1.9){\n" +
                    "       gl_FragColor =  hnRoundRectVignette(sourceImageColor) ;\n" +
                    "     }\n" +
                    "     else if(type > 0.9){\n" +
                    "       gl_FragColor =  hnRectVigette(sourceImageColor) ;\n" +
                    "     } \n" +
                    "     else if(type > -0.1){\n" +
                    "       gl_FragColor =  hnNatureVignette(sourceImageColor) ;\n" +
                    "     }  \n" +
                    "     else{\n" +
                    "       gl_FragColor = sourceImageColor;\n" +
                    "     }\n" +
                    "}\n" +
                    "\n" +
                    "\n";

}
