/*
 * Serializable holder for one recorded piece of video: its file path, a fragment name and a
 * duration, each stored and returned through plain setters and getters.
 */
package com.valrorel.effect.model;

import java.io.Serializable;

public class VideoFragment implements Serializable {

    private String videoPath = null;

    private String fragmentName = null;

    /**
     * Read and written through getDuration and setDuration rather than under the field's own name,
     * and stays 0 until set.
     */
    private long fragmentDuration = 0;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public long getDuration() {
        return fragmentDuration;
    }

    public void setDuration(long fragmentDuration) {
        this.fragmentDuration = fragmentDuration;
    }
}
