/*
 * Group filter base requiring subclasses to take playback and texture timestamps, optionally with
 * a start time, and reset them.
 */
package com.valrorel.effect.gpufilter;

import project.android.imageprocessing.filter.GroupFilter;

public abstract class VideoProcessFilter extends GroupFilter {
    public  abstract void setPlayPts(long pts);

    public  abstract void setCurTexturePts(long pts,long startTime);

    public  abstract void setCurTexturePts(long pts);

    public  abstract void resetPts();
}
