package com.baidu.ugc.editvideo.record;

/**
 * 录制与合成的常量
 * The video size is not final: export sets it to 720x1280 before muxing, and EncodeConfig
 * raises the bit rate through setEncodeBitRate.
 */
public class RecordConstants {

    /** 视频宽 */
    public static int VIDEO_CONSTANT_WIDTH = 720;

    /** 视频高 */
    public static int VIDEO_CONSTANT_HEIGHT = 1280;

    /** API 18 及以上的默认视频码率 (bit/s) */
    public static int DEFAULT_BIT_RATE_GTE_API18 = 4 * 1024 * 1024;

    /** 音频编码采样率 */
    public static final int AUDIO_ENCODE_SAMPLE_RATE = 44100;

    /** 音频编码码率 (bit/s) */
    public static final int AUDIO_ENCODE_BIT_RATE = 128000;

    /** MediaCodec 出入队等待时长 (us) */
    public static final long TIMEOUT_USEC = 10000L;
}
