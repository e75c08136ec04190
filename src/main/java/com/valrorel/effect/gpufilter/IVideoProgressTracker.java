/*
 * Accepts a float progress and reports a duration and start time.
 */
package com.valrorel.effect.gpufilter;

public interface IVideoProgressTracker {

    void setProgress(float progress);

    long getDuration();

    long getStartTime();

}
