/*
 * Draws a page-curl effect in which a cylinder of radius 0.1 rolls back and forth along the
 * diagonal over time. passShaderValues sends iTime on each frame, taken from the wall clock until
 * setTimeStamp switches it to supplied timestamps. The shader does all the geometry.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IVideoTrackTime;

public class CurlPageFilter extends BasicFilter implements IVideoTrackTime {

    public static final String UNIFORM_TIME = "iTime";
    private int timeHandler;

    private float time = 0.0f;
    private boolean useInnerTime = true;
    /**
     * The time uniform wraps every 100000 ms, so iTime restarts at 0 after 100 s.
     */
    private long duration = 100000;


    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    /**
     * mouse = (0.5,0.5)*(0.9+0.8 sin(0.6 iTime)) keeps both components equal and positive, so
     * cyl.xy is always (0.7071,0.7071). Only the distance d moves, with a period of about 10.5 s;
     * at iTime 0, d = 0.6364*1.4-0.2 ≈ 0.691. For each pixel, d is its projection on that axis and
     * maxt is its distance to the far page edge. curlFun returns the flattened position and a
     * cosine shade: positive on the front, negative on the wrapped-over back, and -1 where no page
     * lies. Back texels are lightened by (curr*0.25+0.75)*(-cf.y). Where cf.x is not positive, the
     * uncurled texture is shown, darkened by shadow near the cylinder.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform sampler2D inputImageTexture0;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float iTime;\n" +
            " #define PI 3.141592\n" +
            "const float radius = 0.1;\n" +
            "#define DIST 2\n" +
            "vec3 cyl = vec3(0.0);\n" +
            "vec2 curlFun(float t, float maxt){\n" +
            "vec2 ret = vec2(t, 1.0);    \n" +
            "    if (t < cyl[DIST] - radius)\n" +
            "        return ret;\t\t\t\t\n" +
            "if (t > cyl[DIST] + radius)\n" +
            "        return vec2(-1.0);\n" +
            "    float a = asin((t - cyl[DIST]) / radius);\n" +
            "    float ca = -a + PI;\n" +
            "    ret.x = cyl[DIST] + ca * radius;\n" +
            "    ret.y = cos(ca);\n" +
            "    if (ret.x < maxt)  \n" +
            "        return ret;\n" +
            "    if (t < cyl[DIST])\n" +
            "        return vec2(t, 1.0);\n" +
            "    ret.y = cos(a);\n" +
            "    ret.x = cyl[DIST] + a * radius;\n" +
            "    return ret.x < maxt ? ret : vec2(-1.0);\n" +
            "}\n" +
            "" +
            "void main(){\n" +
            "    vec2 uv = textureCoordinate;\n" +
            "    vec2 ur = vec2(1.0, 1.0);\n" +
            "    vec2 mouse = vec2(0.5,0.5)*(sin(iTime*0.6)*0.8+0.9);\n" +
            "" +
            "    float d = length(mouse * (1.0 + 4.0*radius)) - 2.0*radius;\n" +
            "    cyl = vec3(normalize(mouse), d);\n" +
            "" +
            "    d = dot(uv, cyl.xy);\n" +
            "    vec2 end = abs((ur - uv) / cyl.xy);\n" +
            "    float maxt = d + min(end.x, end.y);\n" +
            "    vec2 cf = curlFun(d, maxt);\n" +
            "    vec2 tuv = uv + cyl.xy * (cf.x - d);    \n" +
            "    float shadow = 1.0 - smoothstep (0.0, radius * 2.0, -(d - cyl[DIST]));\n" +
            "    shadow *= (smoothstep(-radius, radius, (maxt - (cf.x + 1.5 * PI * radius + radius))));\n" +
            "    vec4 curr = texture2D(inputImageTexture0, tuv / ur);\n" +
            "    curr = cf.y > 0.0 ? curr * cf.y  * (1.0 - shadow): (curr * 0.25 + 0.75) * (-cf.y);\n" +
            "    shadow = smoothstep (0.0, radius * 2.0, (d - cyl[DIST]));\n" +
            "    vec4 next = texture2D(inputImageTexture0, uv / ur) * shadow;\n" +
            "    gl_FragColor = cf.x > 0.0 ? curr : next;" +
            "}\n";

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        timeHandler = GLES20.glGetUniformLocation(programHandle, UNIFORM_TIME);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (useInnerTime)
            time = (System.currentTimeMillis() % duration) / 1000.0f;
        GLES20.glUniform1f(timeHandler, time);
    }


    /**
     * Fixes iTime to the timestamp wrapped at 100000 ms and stops the clock reads in
     * passShaderValues.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        time = (timeStamp % duration) / 1000.0f;
        useInnerTime = false;
    }

}
