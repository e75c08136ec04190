// Stand-in for the effect engine's audio decoder (no such engine is served): it opens no file,
// so setDataSource fails, nothing is decoded and no frame is delivered.
package com.valrorel.effect.mediautils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class AudioDecoder {

    public interface OnDecodeDataAvailable {
        void onFrameAvailable(ByteBuffer byteBuffer, MediaCodec.BufferInfo info);

        void onFinished();
    }

    private OnDecodeDataAvailable listener;

    public void setDecoderDuration(long startPtsMs, long durationMs) {
    }

    /** No decoder is available: the source cannot be opened. */
    public boolean setDataSource(String path) {
        return false;
    }

    public int getSampleBits() {
        return 0;
    }

    public int getChannelCount() {
        return 0;
    }

    public int getSampRate() {
        return 0;
    }

    /** In microseconds; nothing is open, so 0. */
    public long getDuration() {
        return 0;
    }

    public void setOnFrameAvailableListener(OnDecodeDataAvailable listener) {
        this.listener = listener;
    }

    public void startDecoding() {
    }

    public void release() {
        listener = null;
    }
}
