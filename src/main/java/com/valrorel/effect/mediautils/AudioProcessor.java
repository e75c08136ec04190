/*
 * Base for per-frame audio effects: callers store the PCM format with setAudioInfo, pass each
 * captured packet through processAudioFrame, and call release when done.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.config.PacketData;

public abstract class AudioProcessor {
    protected boolean prepare() {
        return true;
    }

    ;

    /**
     * Subclasses read these fields, which stay zero until this is called.
     */
    public void setAudioInfo(int sampleRate, int sampleBits, int sampleChannels) {
        this.mSampleRate = sampleRate;
        this.mSampleBits = sampleBits;
        this.mSampleChannels = sampleChannels;
    }

    public abstract PacketData processAudioFrame(PacketData currentPacket1, int audioBuffferSize, long presentationTimeUs);

    public abstract void release();

    protected boolean reset() {
        return true;
    }

    protected int mSampleRate;
    protected int mSampleBits;
    protected int mSampleChannels;
}
