/*
 * Holds a trim range within a video together with a current position, and clamps moves and
 * durations to it. The upper bound for positions is endTime multiplied by 1000.
 */
package com.lorrofen.flow.tool.publish;

public class VideoTimeRange {
    private final long startTime;
    private final long endTime;
    private long totalDuration;
    private long currentPosition;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setCurrentPosition(long psos) {
        this.currentPosition = psos;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * @param startTime  截取开始的时间
     * @param endTime  截取结束时间
     * @param totalDuration 视频总时间
     */
    public VideoTimeRange(long startTime, long endTime, long totalDuration) {
        // Bounds of zero or less fall back to 0 and to the whole video. For example, (0, 0, 30000)
        // gives start 0, end 30000 and a starting position of 30,000,000.
        this.startTime = startTime <= 0 ? 0 : startTime;
        this.endTime = endTime <= 0 ? totalDuration : endTime;
        this.totalDuration = totalDuration;
        this.currentPosition = getCurrentDuration();
    }

    public long getCurrentDuration() {
        // Long videos, whose range exceeds 60,000, report the total duration unscaled instead.
        return isLongVideo() ? totalDuration : getRangeLength() * 1000;
    }

    public boolean isLongVideo() {
        return getRangeLength() > 60 * 1000;
    }

    /**
     * 滑动到下一个位置
     * @param nextPos 下一个偏移量
     */
    public long nextPosition(long nextPos) {
        // Only computes the result; the stored position is unchanged.
        long nt = currentPosition + nextPos;
        return nt > endTime * 1000 ? endTime * 1000 : nt;
    }

    /**
     * 矫正 位置
     * @param newPos 下一个偏移量
     */
    public long clampDelta(long newPos) {
        if (newPos <= startTime) {
            newPos = startTime;
        } else if (currentPosition + newPos >= endTime * 1000) {
            newPos = endTime * 1000 - currentPosition;
        }
        return newPos;
    }

    public long clampDuration(long duration) {
        // The lower bound is checked first, so when totalDuration is under 1,000,000 a small input
        // still returns 1,000,000.
        if (duration <= 1000 * 1000) {
            duration = 1000 * 1000;
        } else if (duration >= this.totalDuration) {
            duration = this.totalDuration;
        }
        return duration;
    }

    private long getRangeLength() {
        return endTime - startTime;
    }
}
