/*
 * Scales the loudness of 16-bit little-endian PCM frames by a settable gain. processAudioFrame
 * copies the frame into a reused buffer, normalize_mix rewrites each sample in place, and the
 * packet is then pointed at that buffer.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.config.PacketData;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioVolumeControl extends AudioProcessor {

    private ByteBuffer mTmpBuffer;
    private float mAudioRatio = 1.0F;
    private byte[] mAudioFrame;

    public void AudioVolumeControl(){

    }

    public void setAudioRatio(float ratio){
        this.mAudioRatio = ratio;
    }

    @Override
    public PacketData processAudioFrame(PacketData inAudioFrame, int length, long pts) {

        // The scratch buffer only grows. The same instance goes into every returned packet, so the
        // next call replaces its contents.
        if (mTmpBuffer == null || length > mTmpBuffer.capacity()) {
            mTmpBuffer = ByteBuffer.allocate(length);
        }
        ByteBuffer framebuffer = inAudioFrame.getFrameBuffer();
        ((Buffer) framebuffer).position(0);
        framebuffer.get(mTmpBuffer.array(), 0, length);
        ((Buffer) mTmpBuffer).position(0);
        normalize_mix(mTmpBuffer, length, mAudioRatio);
        ((Buffer) mTmpBuffer).position(0);
        ((Buffer) mTmpBuffer).limit(length);
        inAudioFrame.setFrameBuffer(mTmpBuffer);
        return inAudioFrame;
    }

    @Override
    public void release() {
        mTmpBuffer = null;
        mAudioFrame = null;
        mAudioRatio = 1.0F;
    }

    private ByteBuffer normalize_mix(ByteBuffer buf, int length, float gain)
    {
        if(buf == null || length == 0)
            return null;

        if (mAudioFrame == null || mAudioFrame.length < length) {
            mAudioFrame = new byte[length];
        }

        byte[] data = mAudioFrame;
        buf.get(data, 0, length);

        short volume;
        for(int i = 0; i < length/2; i++)
        {
            // Rebuilds a sample low byte first, so bytes 0x10, 0x20 give 0x2010 = 8208. With an
            // odd length the last byte is left as is.
            short temp = (short)((data[2*i+1] << 8 & 0xff00) | (data[2*i] & 0xff));
            // Out-of-range products are clamped, so 8208 at gain 5 gives 32767. The cast truncates
            // toward zero, so -3 at gain 0.5 becomes -1.
            volume =  (short)Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, gain * temp));
            /* low byte first */
            data[2*i+1] = (byte)((volume >> 8) & 0xff);
            data[2*i] = (byte)(volume & 0xff);
        }
        ((Buffer) buf).clear();
        buf.put(data);
        ((Buffer) buf).rewind();
        return buf;
    }
}
