package com.baidu.ugc.editvideo.record.source.multimedia;

/**
 * Playback events of a VlogEditManager.
 */
public interface MultiMediaStateEventListener {

    void onPlayEnd();

    void onIndexChanged(int oldIndex, int newIndex);

    void onRepeatIndexEnd(int index);

    void onRepeatIndexLoop(int index);

    void onLoop();
}
