/*
 * Retimes PCM frames and optionally changes their speed. Each frame takes its ratio from the first
 * speed range containing its pts, or else from the fixed ratio. Frames at ratio 1 keep their data,
 * and other frames are rewritten by the resampler. In both cases the pts is replaced by one
 * derived from a running count of output samples. setAudioInfo must run before prepare, which
 * builds the resampler from the format. prepare, setSpeedControlList and processAudioFrame share
 * one lock.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.config.PacketData;
import com.valrorel.effect.mediautils.cmds.TimeRangeScale;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class AudioScaleProcessor extends AudioProcessor{

    private String TAG = "AudioScaleProcessor";
    private List<TimeRangeScale> mSpeedControlList;
    private float mRatio = 1.0F;

    private int mSampleCnt = 0;
    private int mSampleSize = 0;
    private Object mSync = new Object();

    AudioResampleUtils mUtils;

    private ByteBuffer mTemp;

    public void setScaleRatio(float ratio){
        this.mRatio = ratio;
    }

    @Override
    public void setAudioInfo(int sampleRate, int channel, int sampleBits) {
        super.setAudioInfo(sampleRate, channel, sampleBits);
        // Bytes per sample frame across all channels, so 16-bit stereo gives 4. It stays 0 until
        // this runs, and the divisions by it would then throw.
        mSampleSize = sampleBits * 1 * channel / 8;
    }

    @Override
    public boolean prepare() {
        synchronized (mSync) {
            if (mUtils == null) {
                mUtils = new AudioResampleUtils();
                mUtils.initScaleInfo(mSampleRate, mSampleChannels, mSampleBits);
            }
            return true;
        }
    }

    public void setSpeedControlList(List<TimeRangeScale> speedCtrlList){
        synchronized (mSync){
            // Restarting the count makes output timestamps begin again from zero for the new list.
            mSampleCnt = 0;
            mSpeedControlList = speedCtrlList;
        }

    }
    @Override
    public PacketData processAudioFrame(PacketData inPkt, int length, long pts) {

        synchronized (mSync){
            float ratio = mRatio;
            // With no list and a ratio of 1, the packet is returned untouched and its pts is not
            // rewritten.
            if(mSpeedControlList != null  || mRatio != 1.0F){
                for(int i = 0; mSpeedControlList != null && mSpeedControlList.size() > 0 && i < mSpeedControlList.size(); i++){
                    TimeRangeScale scale = mSpeedControlList.get(i);
                    // Range bounds are multiplied by 1000 to compare with pts, which is in
                    // microseconds given the conversion below. The first match wins, so speed 2
                    // gives ratio 0.5.
                    if(pts >= scale.getStart() * 1000L && pts <= scale.getEnd() * 1000L) {
                        ratio = 1.0F / scale.getSpeed();
                        break;
                    } else if(pts > scale.getEnd()*1000L){

                    }
                }
            }else {
                return inPkt;
            }


            ByteBuffer inBuf = inPkt.getFrameBuffer();
            ByteBuffer outBuf = null;
            if(ratio == 1.0){
                long newPts = 0;

                ((Buffer) inBuf).position(0);
                int size = inPkt.getFrameBufferInfo().size;

                // Output time is samples written so far divided by the rate. At 44100 Hz, 22050
                // samples give 500000.
                newPts = (long) ((mSampleCnt * 1.0F / mSampleRate) * 1000000.0F);
                mSampleCnt += (size / mSampleSize);

                inPkt.setBuffInfo(size, 0, 0, newPts, 0);
                return inPkt;
            }else {
                // Reserves room for eight times the input bytes for the resampler's output.
                if(mTemp == null || length*8 > mTemp.capacity()) {
                    mTemp = ByteBuffer.allocate(length*8);
                }
                int out_size = mUtils.scalePcmData(inBuf, length, ratio, mTemp);
                // A frame that yields no output returns null and leaves the sample count
                // unchanged.
                if(out_size > 0) {
                    outBuf = ByteBuffer.allocate(out_size);
                    mTemp.get(outBuf.array());
                    ((Buffer) mTemp).position(0);
                    ((Buffer) outBuf).position(0);
                    long newPts = 0;
                    newPts = (long) ((mSampleCnt * 1.0F / mSampleRate) * 1000000.0F);
                    inPkt.setFrameBuffer(outBuf);
                    inPkt.setBuffInfo(out_size, 0, 0, newPts, 0);
                    mSampleCnt += (out_size / mSampleSize);
                    return inPkt;
                }
                // nothing produced by the resampler for this frame
                return null;
            }

        }
    }

    @Override
    public void release() {

    }

    @Override
    public boolean reset() {
        mSampleCnt = 0;
        return super.reset();
    }
}
