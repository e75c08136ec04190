/*
 * Blurs the input in two one-dimensional passes, first horizontal and then vertical. The group
 * input enters beforeFilter, its result feeds afterFilter, and afterFilter's result is the group
 * output.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;

//光晕滤镜
public class HaloBlurFilter extends GroupFilter {
    BlurOneDimensionFilter beforeFilter;
    BlurOneDimensionFilter afterFilter;//接收beforeFilter的输出

    public HaloBlurFilter(int width,int height){
        setFloatTexture(true);
        renderHeight=height;
        renderWidth=width;
        beforeFilter = new BlurOneDimensionFilter();
        afterFilter = new BlurOneDimensionFilter();

        // This is a step of one pixel in 0–1 texture units, e.g. 1f/720 for width 720. A zero size
        // gives Infinity, not an exception.
        beforeFilter.setDirection(1f / renderWidth, 0);//设置方向
        afterFilter.setDirection(0, 1f /renderHeight);

        beforeFilter.addTarget(afterFilter);
        afterFilter.addTarget(this);
        registerInitialFilter(beforeFilter);//注册初始的滤镜
        registerTerminalFilter(afterFilter);//注册终点滤镜
    }

    int renderWidth,renderHeight;
    private void test(){
        beforeFilter.addTarget(this);
        registerInitialFilter(beforeFilter);//注册初始的滤镜
        registerTerminalFilter(beforeFilter);
    };


}
