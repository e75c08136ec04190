/*
 * Draws a four-pointed star glow. A NormalFilter takes the group input and hands it to four
 * StarDirectionFilter streaks, one per diagonal, and a MixStarFilter combines the four streaks
 * into the group output. All four streaks are built at the group's full width and height.
 */
package project.android.imageprocessing.filter.glitter;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class StarFilter extends GroupFilter {
    StarDirectionFilter star1;
    StarDirectionFilter star2;
    StarDirectionFilter star3;
    StarDirectionFilter star4;
    NormalFilter normalFilter;
    MixStarFilter mixStarFilter;
    int renderHeight,renderWidth;

    public StarFilter(int width,int height){
        renderHeight=height;
        renderWidth=width;

        setFloatTexture(true);
        normalFilter = new NormalFilter();

        star1 = new StarDirectionFilter(renderWidth, renderHeight);
        star2 = new StarDirectionFilter(renderWidth, renderHeight);
        star3 = new StarDirectionFilter(renderWidth, renderHeight);
        star4 = new StarDirectionFilter(renderWidth, renderHeight);
        mixStarFilter = new MixStarFilter();

        // Each pair is a diagonal in pixel units, and together (-1,-1), (1,-1), (-1,1) and (1,1)
        // cover all four diagonals. StarDirectionFilter divides them by width and height.
        star1.setDirection(-1, -1);
        star2.setDirection(1, -1);
        star3.setDirection(-1, 1);
        star4.setDirection(1, 1);

        // NormalFilter is the single initial filter, so it is the one entry point that fans the
        // same input out to all four streaks.
        normalFilter.addTarget(star1);
        normalFilter.addTarget(star2);
        normalFilter.addTarget(star3);
        normalFilter.addTarget(star4);

        star1.addTarget(mixStarFilter);
        star2.addTarget(mixStarFilter);
        star3.addTarget(mixStarFilter);
        star4.addTarget(mixStarFilter);
        mixStarFilter.addTarget(this);


        mixStarFilter.registerFilterLocation(star1);
        mixStarFilter.registerFilterLocation(star2);

        mixStarFilter.registerFilterLocation(star3);
        mixStarFilter.registerFilterLocation(star4);

        registerInitialFilter(normalFilter);//注册初始的滤镜
        registerFilter(star1);
        registerFilter(star2);
        registerFilter(star3);
        registerFilter(star4);
        registerTerminalFilter(mixStarFilter);//注册终点滤镜
    }

    private void test(){
        star1.addTarget(this);
        registerInitialFilter(star1);
        registerTerminalFilter(star1);
    }

}
