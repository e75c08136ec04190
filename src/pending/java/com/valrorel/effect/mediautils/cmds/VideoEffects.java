/*
 * Groups the video edits for JSON mapping: time-range scales under "timeRangeScale", filters under
 * "videoFilter" and cuts under "cut". Each list can be assigned directly or built from varargs. A
 * null or empty varargs call keeps the current list, and null elements are dropped.
 */
package com.valrorel.effect.mediautils.cmds;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoEffects implements Serializable {
    @SerializedName("timeRangeScale")
    private List<TimeRangeScale> timeRangeScales;
    /**
     * Holds abstract VideoFilter values. Reading them back from JSON needs an adapter such as
     * VideoDeleagetDeserializable, which picks the subclass by className.
     */
    @SerializedName("videoFilter")
    private List<VideoFilter> videoFilters;
    @SerializedName("cut")
    private List<VideoCut> videoCuts;

    public List<TimeRangeScale> getTimeRangeScales() {
        return timeRangeScales;
    }

    /**
     * Replaces the list with a new one, so (a, null, b) stores [a, b]. A call with no arguments
     * leaves the old list in place.
     */
    public void setTimeRangeScales(TimeRangeScale ... scale) {
        if(scale == null ||scale.length == 0)
            return;
        timeRangeScales = new ArrayList<>();
        for (int i = 0; i<scale.length;i++) {
            if(scale[i]!=null) {
                timeRangeScales.add(scale[i]);
            }
        }
    }

    public void setTimeRangeScales(List<TimeRangeScale> timeRangeScales) {
        this.timeRangeScales = timeRangeScales;
    }

    public List<VideoFilter> getVideoFilters() {
        return videoFilters;
    }

    public void setVideoFilters(List<VideoFilter> videoFilters) {
        this.videoFilters = videoFilters;
    }

    public void setVideoFilters(VideoFilter ...filter) {
        if(filter == null || filter.length == 0)
            return;
        videoFilters = new ArrayList<>();
        for (int i = 0; i< filter.length;i++) {
            if(filter[i]!=null) {
                videoFilters.add(filter[i]);
            }
        }
    }

    public List<VideoCut> getVideoCuts() {
        return videoCuts;
    }

    public void setVideoCuts(List<VideoCut> videoCuts) {
        this.videoCuts = videoCuts;
    }

    public void setVideoCuts(VideoCut ... videoCuts) {
        if(videoCuts == null || videoCuts.length ==0)
            return;
        this.videoCuts = new ArrayList<>();
        for (int i = 0; i < videoCuts.length;i++) {
            if(videoCuts[i] != null)
                this.videoCuts.add(videoCuts[i]);
        }
    }
}
