/*
 * Keeps per-user receive statistics: audio and video byte totals, bitrates averaged over the time
 * since construction, a frame count per key-frame interval, resolution, mute state, and audio
 * delay and loss. The values come either from the local counters or from two setters that take
 * values computed elsewhere. getInfo formats the current state as one comma-separated tuple.
 */
package com.valrorel.baseutil;

import android.os.SystemClock;

/**
 * 成员信息。目前只有音视频统计信息根用户信息
 */
public final class MemberStatistics {
    private long audioBitrate;
    private long videoBitrate;
    private long receiveSize;
    private long vReceiveSize;
    private long aReceiveSize;
    private long srcUserid;

    private long videoFramerate;
    private long videoWidth;
    private long videoHeight;
    private boolean videoMuted;

    private int audioDelay;
    private int audioLost;


    private long startTimeStampsMs;
    private long videoGopCount;

    /**
     * reset() zeroes srcUserid and the start time, so both must be assigned after it; the start
     * time anchors every bitrate average.
     */
    public MemberStatistics(long id) {
        reset();
        startTimeStampsMs = SystemClock.elapsedRealtime();
        srcUserid = id;
    }

    public long getId() {
        return srcUserid;
    }

    /**
     * size replaces the audio byte count rather than adding to it, and negative sizes become 0.
     * Both bitrates are recomputed over whole elapsed seconds, as bits divided by 1000 per second.
     * Example: 250000 video bytes after 5 s gives 250000*8/5000 = 400. Under one full second, both
     * rates are 0.
     */
    public void updateAudioStatics(int size) {
        aReceiveSize = size > 0? size : 0;
        receiveSize = aReceiveSize + vReceiveSize;
        long spendTime = (SystemClock.elapsedRealtime() - startTimeStampsMs) / 1000;
        if (spendTime == 0) {
            videoBitrate = 0;
            audioBitrate = 0;
        } else {
            videoBitrate = vReceiveSize * 8 / (spendTime * 1000);
            audioBitrate = aReceiveSize * 8 / (spendTime * 1000);
        }
    }

    /**
     * Frames are counted until a key frame arrives, and that count becomes videoFramerate. For
     * example, 29 ordinary frames followed by a key frame give 30.
     */
    public void updateVideoStatics(int size, boolean keyFrame, int width, int height) {
        vReceiveSize += size;
        ++videoGopCount;
        if (keyFrame) {
            videoFramerate = videoGopCount;
            videoGopCount = 0;
        }
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Overwrites the bitrate and frame rate that the local counters derive. The bitrate is stored
     * exactly as passed, with none of the conversion done in updateAudioStatics.
     */
    public void updateVideoStaticsByAgora(int bytePerSec, int fps, int width, int height) {
        videoBitrate = bytePerSec;
        videoFramerate = fps;
        videoWidth = width;
        videoHeight = height;
    }

    public void updateAudioQualityByAgora(int delay, int lost) {
        audioDelay = delay;
        audioLost = lost;
    }

    public void onUserMuteVideo(boolean mute) {
        videoMuted = mute;
    }

    private void reset() {
        audioBitrate = 0;
        videoBitrate = 0;
        videoFramerate = 0;
        receiveSize = 0;
        vReceiveSize = 0;
        aReceiveSize = 0;
        srcUserid = 0;

        videoWidth = 0;
        videoHeight = 0;
        videoMuted = false;

        audioDelay = 0;
        audioLost = 0;

        startTimeStampsMs = 0;
        videoGopCount = 0;
    }

    /**
     * Fields appear in the order of the arguments below, and the resolution prints as 0 while
     * video is muted. Width and height are cleared after formatting, so a later call reports 0
     * until a new video update arrives.
     */
    public String getInfo() {
        String logItem = makeLogItem(audioBitrate, videoBitrate,
                videoFramerate,
                receiveSize, vReceiveSize, aReceiveSize, srcUserid,
                videoMuted?0:videoWidth, videoMuted?0:videoHeight,
                audioDelay, audioLost);

        videoWidth = 0;
        videoHeight = 0;

        return logItem;
    }

    /**
     * Null args yields "()". Each value is appended through its string form, giving for example
     * "(12,400,30,...)".
     */
    private String makeLogItem(Object ... args) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        if (args != null) {
            for (int i = 0; i < args.length; ++i) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(args[i]);
            }
        }
        builder.append(")");
        return builder.toString();
    }




}
