/*
 * Holds one media frame as a byte array and a ByteBuffer over the same bytes, together with a
 * timestamp, a size, an optional cache path and an audio flag that defaults to true. release()
 * drops the data references and resets the metadata.
 */
package com.valrorel.baseutil;

import java.nio.ByteBuffer;

public class SavedFrames {

    public byte[] frameBytesData = null;
    public ByteBuffer frameByteBuffer = null;
    public long timeStamp = 0;
    public String cachePath = null;
    public int frameSize = 0;
    private boolean isAudioWrapper = true;

    public SavedFrames()
    {
        frameSize = 0;
        frameBytesData = new byte[]{};
        timeStamp = 0;
        cachePath = null;
    }

    /**
     * array() requires an accessible backing array, and direct or read-only buffers throw. The
     * size argument is not used: frameSize comes from the buffer's limit.
     */
    public SavedFrames(ByteBuffer data, long pts, int size)
    {
        frameByteBuffer = data;
        timeStamp = pts;
        frameBytesData = frameByteBuffer.array();
        if(frameBytesData != null){
            frameSize = frameByteBuffer.limit();
        }
    }

    /**
     * wrap shares the array instead of copying it, so changes made through either field show in
     * the other. frameSize is the full array length.
     */
    public SavedFrames(byte[] data, long pts)
    {
        frameBytesData = data;
        frameByteBuffer = ByteBuffer.wrap(data);
        timeStamp = pts;
        if(frameBytesData != null){
            frameSize = frameBytesData.length;
        }
    }

    public byte[] getFrameBytesData() {
        return frameBytesData;
    }

    public ByteBuffer getFrameBuff() { return frameByteBuffer;}

    public long getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
    public String getCachePath() {
        return cachePath;
    }
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }
    public int getframeSize(){
        return frameSize;
    }
    /**
     * isAudioWrapper is left unchanged.
     */
    public void release() {
        frameSize = 0;
        frameBytesData = null;
        frameByteBuffer = null;
        timeStamp = 0;
        cachePath = null;
    }

    public boolean getAudioWrapper(){ return isAudioWrapper; }
    public void setAudioWrapper(boolean wrapper) { isAudioWrapper = wrapper; }
}
