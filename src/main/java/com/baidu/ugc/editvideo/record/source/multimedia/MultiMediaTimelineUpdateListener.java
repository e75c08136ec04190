package com.baidu.ugc.editvideo.record.source.multimedia;

/**
 * Playback position and total duration of the edit, in milliseconds.
 */
public interface MultiMediaTimelineUpdateListener {

    void onTimelineUpdate(long position, long duration);
}
