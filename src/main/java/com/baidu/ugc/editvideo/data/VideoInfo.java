package com.baidu.ugc.editvideo.data;

/**
 * A video being cut into steps: the duration (ms) of the part used per step.
 */
public class VideoInfo {

    private int inStepVideoDuration;

    public int getInStepVideoDuration() {
        return inStepVideoDuration;
    }

    public void setInStepVideoDuration(int inStepVideoDuration) {
        this.inStepVideoDuration = inStepVideoDuration;
    }
}
