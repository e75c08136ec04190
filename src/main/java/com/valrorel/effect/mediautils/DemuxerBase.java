/*
 * Abstract demuxer contract: a subclass opens a file, lists its track formats, selects one track,
 * reads its samples into a ByteBuffer with MediaCodec.BufferInfo, seeks in microseconds and can
 * switch to a new path.
 */
package com.valrorel.effect.mediautils;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 解复器父类
 *
 */

public abstract class DemuxerBase {
    /**
     * 初始化解复器
     * @param filePath  音视频文件
     */
    public abstract boolean initExtractor(String filePath);

    /**
     * 重置解复器驱动新的数据源
     * @param filePath  音视频文件
     */
    public abstract boolean resetDemuxerWithNewPath(String filePath);

    public abstract List<MediaFormat> getMediaFormatList();
    public abstract boolean  selectMediaTrack(MediaFormat mediaType);
    public abstract int readSampleData(final ByteBuffer buffer, MediaCodec.BufferInfo info);
    public abstract void seekMediaTrack(long us);

    /**
     * Subclasses that do not override this report 0.
     */
    public  int getMaxMediaSize(){
        return 0;
    }


    public abstract void release();

}
