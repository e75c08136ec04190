package com.core.glcore.config;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One media packet (an audio frame or an encoded sample): its bytes and the MediaCodec buffer info
 * (size, offset, presentation time in microseconds, flags).
 */
public class PacketData {

    private ByteBuffer frameBuffer;
    private final MediaCodec.BufferInfo frameBufferInfo;

    /**
     * A packet with a new direct buffer of the given capacity.
     */
    public PacketData(int size) {
        this(ByteBuffer.allocateDirect(size), new MediaCodec.BufferInfo());
    }

    public PacketData(ByteBuffer frameBuffer) {
        this(frameBuffer, new MediaCodec.BufferInfo());
    }

    public PacketData(ByteBuffer frameBuffer, MediaCodec.BufferInfo frameBufferInfo) {
        this.frameBuffer = frameBuffer;
        this.frameBufferInfo = frameBufferInfo;
    }

    public ByteBuffer getFrameBuffer() {
        return frameBuffer;
    }

    public void setFrameBuffer(ByteBuffer frameBuffer) {
        this.frameBuffer = frameBuffer;
    }

    public MediaCodec.BufferInfo getFrameBufferInfo() {
        return frameBufferInfo;
    }

    /**
     * @param packetType passed as 0 by every caller; the codec buffer info has no place for it
     */
    public void setBuffInfo(int size, int offset, int packetType, long presentationTimeUs, int flags) {
        frameBufferInfo.set(offset, size, presentationTimeUs, flags);
    }
}
