/*
 * Wraps MediaExtractor to read one audio or video track at a time from a file. startExtracor must
 * run first: it records the video and audio tracks, sizes one shared direct buffer from the video
 * track's max input size, and works out the video frame interval. It takes that interval from the
 * frame rate or, failing that, from two sample timestamps, then selects the track that matches the
 * given prefix. After that, readSampleData fills the buffer and the current track's BufferInfo,
 * with video times counted up from the interval and audio times taken from the file. advance,
 * seekTo and release act directly on the extractor.
 */
package com.baidu.ugc.encoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 基于MediaExtractor的媒体抽取器,简化API提供
 * 支持音频track和视频track的抽取
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class VideoExtractor {
    public static final String MIMETYPE_AUDIO_PREFIX = "audio/";// mime prefix
    public static final String MIMETYPE_VIDEO_PREFIX = "video/";// mime prefix
    
    //是否是视频
    private boolean mIsVideo;
    // 源媒体地址
    private String mInPath;
    
    public static final boolean DEBUG = false;    // 是否打印调试信息
    public static final String TAG = "VideoExtractor";
    
    // 媒体对象,用来获取视频数据
    private MediaExtractor mMediaExtractor;
    
    private int mBufferSize = 512000;
    private long mDuration;
    
    private ByteBuffer mByteBuffer; //输入或者输出的数据Buffer

    private TrackInfo mAudioTrack = new TrackInfo();

    private TrackInfo mVideoTrack = new TrackInfo();
    
    // 记录当前选择的track
    private TrackInfo mCurTrack = new TrackInfo();
    private int mAudioWriteTrackIndex = -1;

    public void setWriteTrackIndex(int trackIndex){
        mAudioWriteTrackIndex = trackIndex;
    }

    public int getWriteTrackIndex(){
        return mAudioWriteTrackIndex;
    }
    // 选择target track
    public void selectTrack(TrackInfo track){
        // Only one track is kept selected, so the previous one is unselected first. A null track,
        // or one whose index is -1, leaves nothing selected.
        if (mCurTrack != null && mCurTrack.mTrackIndex >= 0){
            mMediaExtractor.unselectTrack(mCurTrack.mTrackIndex);
        }

        mCurTrack = track;
        if (mCurTrack != null && mCurTrack.mTrackIndex >= 0){
            mMediaExtractor.selectTrack(mCurTrack.mTrackIndex);
            // If the format lacks KEY_DURATION, the exception is printed and mDuration keeps its
            // earlier value.
            mCurTrack.mediaFormat = mMediaExtractor.getTrackFormat(mCurTrack.mTrackIndex);
            try {
                mDuration = mCurTrack.mediaFormat.getLong(MediaFormat.KEY_DURATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始媒体抽取
     *
     * @param inPath   输入文件源
     * @param mimePrefix
     */
    public void startExtracor(String inPath,String mimePrefix) throws IOException {
        mInPath = inPath;
        mIsVideo = "video/".equals(mimePrefix) ;
        mMediaExtractor = new MediaExtractor();
        mMediaExtractor.setDataSource(mInPath);
        String mime ;
        int trackCount = mMediaExtractor.getTrackCount();
        // Each matching track overwrites the one stored before it, so with several video or audio
        // tracks the last of each kind is kept.
        for (int i = 0; i < trackCount; i++) {
            MediaFormat mediaFormat = mMediaExtractor.getTrackFormat(i);
            if ((mime = mediaFormat.getString(MediaFormat.KEY_MIME)).startsWith(MIMETYPE_VIDEO_PREFIX)) {
                mVideoTrack.mediaFormat = mediaFormat;
                // 记录当前视频的track index 如果有视频的情况
                mVideoTrack.mTrackIndex = i;
                if (mVideoTrack.mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    int newSize = mVideoTrack.mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    mBufferSize = newSize > 0 ? newSize : mBufferSize;
                }
            } else if (mime.startsWith(MIMETYPE_AUDIO_PREFIX)){
                mAudioTrack.mediaFormat = mediaFormat;
                mAudioTrack.mTrackIndex = i;
            }
        }
        
        // A positive max-input-size from the video track replaces the 512000 default. The buffer
        // is allocated only when none exists yet, so a second start keeps the first size.
        if (mByteBuffer == null)
            mByteBuffer = ByteBuffer.allocateDirect(mBufferSize);

        if (mVideoTrack.mediaFormat != null){
            try {
                int frameRate = mVideoTrack.mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                // At 30 fps this gives 1000000/30 = 33333 µs. A missing key or a zero rate throws,
                // is logged, and leaves the interval at 0 so the measurement below runs.
                mVideoTrack.mVideoSampleTime = 1000*1000/frameRate;
            }catch (Exception e){
                Log.e(TAG,"frameRate:"+e.getMessage());
                e.printStackTrace();
            }
            // The fallback moves the read position, so it seeks back to the start once the
            // interval is measured.
            if (mVideoTrack.mVideoSampleTime <= 0) {
                selectTrack(getVideoTrackIndex());
    
                //通过相邻两帧的时间计算帧间隔
                mMediaExtractor.readSampleData(mByteBuffer, 0);
                //  首帧为关键帧时跳过
                if (mMediaExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                    mMediaExtractor.advance();
                }
    
                mMediaExtractor.readSampleData(mByteBuffer, 0);
                long firstVideoPTS = mMediaExtractor.getSampleTime();
    
                mMediaExtractor.advance();
    
                long secondVideoPTS = mMediaExtractor.getSampleTime();
    
                // For example, samples at 40000 and 80000 µs give an interval of 40000.
                mVideoTrack.mVideoSampleTime = Math.abs(secondVideoPTS - firstVideoPTS);
                mMediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }
        
        // Any other prefix leaves the current selection as it is, which after the measurement
        // above is the video track.
        if (MIMETYPE_VIDEO_PREFIX.equals(mimePrefix)){
            selectTrack(getVideoTrackIndex());
        }else if (MIMETYPE_AUDIO_PREFIX.equals(mimePrefix)){
            selectTrack(getAudioTrackIndex());
        }
    }
    
    /**
     * 获取数据Buffer
     */
    public ByteBuffer getByteBuffer() {
        return mByteBuffer;
    }

    /**
     * 读取文件数据 基于单独track情况
     */
    public MediaCodec.BufferInfo readSampleData() {
        return readSampleData(mByteBuffer, 0);
    }
    
    /**
     * 读取文件数据
     * @param byteBuffer
     * @param offset
     */
    public MediaCodec.BufferInfo readSampleData(ByteBuffer byteBuffer, int offset) {
        // The returned BufferInfo is the current track's single reused object, so its fields
        // change on the next read. A negative size at the end of the stream returns null.
        int sampleSize = mMediaExtractor.readSampleData(byteBuffer, offset);
        if (sampleSize < 0) {
            return null;
        } else {
            mCurTrack.mAudioBufferInfo.size = sampleSize;
            if (mCurTrack == mVideoTrack){//视频使用帧间隔累加计算pts
                // Video pts ignores the file timestamps and counts up from 0 by the interval. At
                // 30 fps the first sample read gets 33333 and the second 66666.
                mCurTrack.mPts += mCurTrack.mVideoSampleTime;
            }else {
                mCurTrack.mPts = mMediaExtractor.getSampleTime();
            }
            mCurTrack.mAudioBufferInfo.presentationTimeUs = mCurTrack.mPts;
            mCurTrack.mAudioBufferInfo.offset = 0;
            mCurTrack.mAudioBufferInfo.flags = mMediaExtractor.getSampleFlags();
            return mCurTrack.mAudioBufferInfo;
        }
    }

    /**
     * This is 0 for the audio track, since this class sets the interval only on the video track.
     */
    public long getFramTime(){
        return mCurTrack.mVideoSampleTime;
    }
    
    /**
     * 拿到获取视频的基本数据,就是size和pts等等
     * @return
     */
    public MediaCodec.BufferInfo getBufferInfo(){
        
        return mCurTrack.mAudioBufferInfo;
    }
    
    /**
     * 获取当前解码样本的时间戳
     * @return
     */
    public long getDts(){
        // This is the extractor's time for the sample at the read position, which for video can
        // differ from the counted pts.
        return mMediaExtractor.getSampleTime();
    }

    /**
     * 进入下一帧
     * @return
     */
    public boolean advance(){
        return mMediaExtractor.advance();
    }

    /**
     * 释放MediaExtractor和其他资源
     */
    public void release() {
        // This must follow startExtracor, which creates the extractor that is released at the end.
        if (mByteBuffer != null) {
            ((Buffer) mByteBuffer).clear();
            mByteBuffer = null;
        }
        
        mMediaExtractor.release();
    }

    public int getSampleTrackIndex(){
        return mMediaExtractor.getSampleTrackIndex();
    }

    /**
     * 得到视频的presenttime
     * @return
     */
    public long getPts() {
        return mCurTrack.mPts;
    }
    
    /**
     * 获取当前媒体中视频流的Track
     */
    public TrackInfo getVideoTrackIndex() {
        return mVideoTrack;
    }

    /**
     * 获取当前媒体中音频流的Track
     */
    public TrackInfo getAudioTrackIndex() {
        return mAudioTrack;
    }
    
    /**
     * 设置当前帧的位置
     * @param timeUs
     * @param mode MediaExtractor.SEEK_TO_PREVIOUS_SYNC
     */
    public void seekTo(long timeUs, int mode) {
        mMediaExtractor.seekTo(timeUs, mode);
    }

    public TrackInfo getCurrentTrack(){
        return mCurTrack;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getCurrentTrackIndex(){
        return mMediaExtractor.getSampleTrackIndex();
    }

    public MediaFormat getCurMediaFormat(){
        return mCurTrack.mediaFormat;
    }
    /**
     * Holds per-track state. mTrackIndex stays -1 when the file has no such track, and each track
     * keeps its own pts, interval and BufferInfo.
     */
    public static class TrackInfo{
        public MediaFormat mediaFormat = null;
        public int mTrackIndex = -1;
        public long mPts = 0;/** 记录MediaCodec.BufferInfo的presenttime时间 */
        public MediaCodec.BufferInfo mAudioBufferInfo = new MediaCodec.BufferInfo();/** 当前样本的BufferInfo*/
        public long mVideoSampleTime = 0;// 视频帧和帧之间的时间间隔
    }

}
