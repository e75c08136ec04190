/*
 * Draws a streak along one direction with three DrawStarStreakOnePassFilter passes run in series.
 * Each pass takes the previous pass's result, and the last pass's result is the group output. The
 * constructor only wires the chain. Step size, stride and weights for every pass are set in
 * setDirection, which uses the stored width and height.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;

public class StarDirectionFilter extends GroupFilter {
    DrawStarStreakOnePassFilter starStreakOnePassFilter1;
    DrawStarStreakOnePassFilter starStreakOnePassFilter2;
    DrawStarStreakOnePassFilter starStreakOnePassFilter3;
    int renderWidth,renderHeight;

    public StarDirectionFilter(int width, int height) {
        renderWidth=width;
        renderHeight=height;

        setFloatTexture(true);

        starStreakOnePassFilter1 = new DrawStarStreakOnePassFilter();
        starStreakOnePassFilter2 = new DrawStarStreakOnePassFilter();
        starStreakOnePassFilter3 = new DrawStarStreakOnePassFilter();

        starStreakOnePassFilter1.addTarget(starStreakOnePassFilter2);
        starStreakOnePassFilter2.addTarget(starStreakOnePassFilter3);
        starStreakOnePassFilter3.addTarget(this);

        registerInitialFilter(starStreakOnePassFilter1);
        registerFilter(starStreakOnePassFilter2);
        registerTerminalFilter(starStreakOnePassFilter3);
    }

    private void test() {
        starStreakOnePassFilter1.addTarget(starStreakOnePassFilter2);
        starStreakOnePassFilter2.addTarget(this);

        registerInitialFilter(starStreakOnePassFilter1);
        registerTerminalFilter(starStreakOnePassFilter2);
    }


    /**
     * x and y pick the direction in pixels, and both are scaled by 1/size into 0–1 texture units,
     * e.g. x=-1 on width 720 gives -1/720. Multiplying by 1.0f first keeps the division in float,
     * since int division would give 0.
     */
    public void setDirection(int x, int y) {
        //一阶
        starStreakOnePassFilter1.setStepSize(x * 1.0f / renderWidth, y * 1.0f / renderHeight);
        starStreakOnePassFilter1.setStride(1.0f);
        starStreakOnePassFilter1.setCoeff1(0.375f, 0.35625f, 0.33749998f, 0.375f);
        starStreakOnePassFilter1.setCoeff2(0.27f, 0.18f, 0.162f, 0.225f);
        starStreakOnePassFilter1.setCoeff3(0.2733f, 0.246f, 0.2733f, 0.30375f);
        starStreakOnePassFilter1.setCoeff4(0.246f, 0.246f, 0.2214f, 0.2733f);
        //二阶
        starStreakOnePassFilter2.setStepSize(x * 1.0f / renderWidth, y * 1.0f / renderHeight);
        // The strides across the three passes are 1, 4 and 16, each four times the previous, and
        // all passes share the same step size.
        starStreakOnePassFilter2.setStride(4.0f);
        starStreakOnePassFilter2.setCoeff1(0.375f, 0.33749998f, 0.3f, 0.375f);
        starStreakOnePassFilter2.setCoeff2(0.246f, 0.147f, 0.123f, 0.246f);
        starStreakOnePassFilter2.setCoeff3(0.080715f, 0.080715f, 0.048420005f, 0.1614f);
        starStreakOnePassFilter2.setCoeff4(0.06354f, 0.025425f, 0.06354f, 0.105915f);
        //三阶
        starStreakOnePassFilter3.setStepSize(x * 1.0f / renderWidth, y * 1.0f / renderHeight);
        starStreakOnePassFilter3.setStride(16.0f);
        // Later passes use smaller second-to-fourth weights, e.g. the first weight of coeff4 falls
        // from 0.246 to 0.06354 to 0.001431.
        starStreakOnePassFilter3.setCoeff1(0.375f, 0.375f, 0.375f, 0.375f);
        starStreakOnePassFilter3.setCoeff2(0.069495f, 0.041685f, 0.041685f, 0.069495f);
        starStreakOnePassFilter3.setCoeff3(0.0077265f, 0.0077265f, 0.004635f, 0.012876f);
        starStreakOnePassFilter3.setCoeff4(0.001431f, 0.0008595f, 0.001431f, 0.0023865001f);
    }
}
