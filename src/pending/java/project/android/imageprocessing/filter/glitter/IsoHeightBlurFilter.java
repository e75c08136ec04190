/*
 * Builds a multi-scale glow from four HaloBlurFilter stages, made at full, half, quarter and
 * eighth size, which all feed one MergeHaloFilter whose result is the group output. Only
 * layerFilter1 is the initial filter, so it alone takes the group input. layerFilter2 and
 * layerFilter4 receive layerFilter1's blur, and layerFilter3 receives layerFilter2's.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;

//等高模糊滤镜
public class IsoHeightBlurFilter extends GroupFilter {
    int renderHeight,renderWidth;
    HaloBlurFilter layerFilter1;
    HaloBlurFilter layerFilter2;
    HaloBlurFilter layerFilter3;
    HaloBlurFilter layerFilter4;
    MergeHaloFilter mergeHaloFilter;

    public IsoHeightBlurFilter(int width, int height) {
        renderHeight=height;
        renderWidth=width;
        setFloatTexture(true);
        layerFilter1 = new HaloBlurFilter(renderWidth, renderHeight);
        // Integer division truncates, so width 100 gives 50, 25 and 12. Sizes below 8 make the
        // eighth layer 0 and its blur step infinite.
        layerFilter2 = new HaloBlurFilter(renderWidth / 2, renderHeight / 2);
        layerFilter3 = new HaloBlurFilter(renderWidth / 4,renderHeight / 4);
        layerFilter4 = new HaloBlurFilter(renderWidth / 8,renderHeight / 8);

        mergeHaloFilter = new MergeHaloFilter();
        // The four weights are given in the same order in which the four layers are registered
        // with the merge below.
        mergeHaloFilter.setCoeff( 0.3f, 0.3f, 0.25f, 0.0f);

        layerFilter1.addTarget(layerFilter2);
        layerFilter2.addTarget(layerFilter3);
        layerFilter1.addTarget(layerFilter4);

        // Every layer, not just the last, sends its result to the merge, so all four scales are
        // combined at once.
        layerFilter1.addTarget(mergeHaloFilter);
        layerFilter2.addTarget(mergeHaloFilter);
        layerFilter3.addTarget(mergeHaloFilter);
        layerFilter4.addTarget(mergeHaloFilter);

        mergeHaloFilter.registerFilterLocation(layerFilter1);
        mergeHaloFilter.registerFilterLocation(layerFilter2);
        mergeHaloFilter.registerFilterLocation(layerFilter3);
        mergeHaloFilter.registerFilterLocation(layerFilter4);

        mergeHaloFilter.addTarget(this);

        registerInitialFilter(layerFilter1);//注册初始的滤镜
        registerFilter(layerFilter2);
        registerFilter(layerFilter3);
        registerFilter(layerFilter4);
        registerTerminalFilter(mergeHaloFilter);//注册终点滤镜
    }

    private void test(){
        layerFilter1.addTarget(layerFilter2);
        layerFilter2.addTarget(layerFilter3);
        layerFilter3.addTarget(layerFilter4);
        layerFilter4.addTarget(this);

        registerInitialFilter(layerFilter1);//注册初始的滤镜
        registerFilter(layerFilter2);
        registerFilter(layerFilter3);
        registerTerminalFilter(layerFilter4);//注册终点滤镜
    };


}
