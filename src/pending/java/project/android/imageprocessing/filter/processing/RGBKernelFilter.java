/*
 * Turns the image into a colour-coded edge map. Each pixel's 3x3 neighbourhood is converted to
 * grey and then filtered with one kernel for red, one for green and an all-zero kernel for blue.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class RGBKernelFilter extends BasicFilter implements IVideoTrackTime {
    @Override
    protected String getFragmentShader() {
        // GLSL mat3 is built from columns, so kernelr[x+1] is the column for horizontal step x.
        // Red weighs the centre column by 2 against the side columns, and green weighs the centre
        // row in every column. Each kernel sums to zero, so a flat area (val 0.5 everywhere) gives
        // 0, which is black. The neighbour step is 1/1000 in texture coordinates, not one pixel,
        // and the sum is amplified by 5.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main(){\n" +
                " vec2 uv = textureCoordinate;\n" +
                "    mat3 kernelr = mat3(\n" +
                "        vec3(-1., -1., -1.),\n" +
                "        vec3( 2.,  2.,  2.),\n" +
                "        vec3(-1., -1., -1.)\n" +
                "    );\n" +
                "    mat3 kernelg = mat3(\n" +
                "        vec3(-1.,  2., -1.),\n" +
                "        vec3(-1.,  2., -1.),\n" +
                "        vec3(-1.,  2., -1.)\n" +
                "    );\n" +
                "    mat3 kernelb = mat3(\n" +
                "        vec3( 0.,  0.,  0.),\n" +
                "        vec3( 0.,  0.,  0.),\n" +
                "        vec3( 0.,  0.,  0.)\n" +
                "    );\n" +
                "    vec3 sum = vec3(0);\n" +
                "    for(int x = -1; x <= 1; ++x)\n" +
                "    {\n" +
                "        for(int y = -1; y <= 1; ++y)\n" +
                "        {\n" +
                "            vec3 val3 = texture2D(inputImageTexture0, vec2(x,y) / 1000. + uv).rgb;\n" +
                "            float val = (val3.r + val3.g + val3.b) / 3.;\n" +
                "            \n" +
                "            sum.r += val * kernelr[x + 1][y + 1];\n" +
                "            sum.g += val * kernelg[x + 1][y + 1];\n" +
                "            sum.b += val * kernelb[x + 1][y + 1];\n" +
                "        }\n" +
                "    }\n" +
                "    vec3 act = sum  * 5.;\n" +
                "    gl_FragColor = vec4(act,1.0);\n" +
                "}\n" +
                "";
    }

    /**
     * Empty, so the output depends only on the input frame.
     */
    @Override
    public void setTimeStamp(long timeStamp) {

    }
}
