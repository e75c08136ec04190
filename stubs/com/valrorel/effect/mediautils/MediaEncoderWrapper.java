// Stand-in for the effect engine's audio/video encoder (no such engine is served): encoding
// cannot start, so startEncoding answers false, no codec surface exists and nothing is written.
package com.valrorel.effect.mediautils;

import android.view.Surface;

import com.core.glcore.config.PacketData;

public class MediaEncoderWrapper {

    public static final int VIDEO_MEDIA_SRC_TYPE_SURFACE = 1;

    public interface OnAudioFrameEncodedListener {
        void onOneFrameEncoded(long currentAudioPts);
    }

    public interface OnFeedingTimestampFromOutter {
        long getCurVideoFramePts();
    }

    public void setOutputFilePath(String path) {
    }

    public void setVideoInfo(int width, int height, int fps, int bitrate, int iFrameInterval, int rotation, int srcType) {
    }

    public void setAudioInfo(int sampleRate, int sampleBits, int channels, int bitrate, int bufferSize) {
    }

    public void setAudioFrameEncodedListener(OnAudioFrameEncodedListener listener) {
    }

    public void setEnableConstantQuality() {
    }

    /** No encoder is available. */
    public boolean startEncoding() {
        return false;
    }

    public void stopEncoding() {
    }

    public Surface getVideoCodecSurface() {
        return null;
    }

    public void setVideoFeedingTimeStampListener(OnFeedingTimestampFromOutter listener) {
    }

    public void feedingAudioData(PacketData data) {
    }
}
