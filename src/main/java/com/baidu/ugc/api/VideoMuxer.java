package com.baidu.ugc.api;

/**
 * The muxer's public callbacks; com.baidu.ugc.editvideo.muxer.VideoMuxer reports through them.
 */
public class VideoMuxer {

    public interface OnMuxerListener {
        void onMuxerStart();

        void onMuxerProgress(int progress);

        void onMuxerEnd(String videoPath);

        void onMuxerAbord();

        void onMuxerFail(String errorInfo);

        void onMuxerMusicEnd();
    }
}
