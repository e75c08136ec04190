/*
 * Holds the editing state of one video clip: file paths, a working start/end window, saved
 * original bounds, a second clip window, a cover image, frame size, margins, a filter and display
 * strings. A value of -1 marks a bound that is not yet recorded. saveOriginalTime records the
 * current window into the original bounds once, and initTime later restores it. initClipVideoTime
 * or reInit copy the window into the clip fields, and timeSwitch then swaps the working and clip
 * windows, so two calls bring back the first state. Width and height are rounded on set.
 */
package com.lorrofen.flow.data.model.tool;

import android.graphics.Bitmap;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;

import java.io.Serializable;

import lombok.Data;

@Data
public class VideoClipInfoData implements Cloneable, Serializable {

    public long selectVideoFrameTime; //选择的视频帧位置

    private String videoLocalPath;
    private String originalvideoLocalPath; //原始视频文件路径
    private long startTime;
    private long endTime;
    /**
     * -1 marks an original bound as unset, and saveOriginalTime and initTime both test for that
     * value.
     */
    private long originalStartTime = -1;
    private long originalEndTime = -1;
    /**
     * -1 marks a clip bound as unset, and timeSwitch does nothing while either clip start or clip
     * end still holds it.
     */
    private long clipStartTime = -1;
    private long clipEndTime = -1;
    private long clipVideoDuration = -1;
    private String videoCoverFilePath;
    // A Bitmap is not Serializable, so it is left out when the clip info is serialized.
    private transient Bitmap bitmap;
    private int width;
    private int height;
    private long videoDuration;
    private boolean mIsOriginSize;
    private float intensity;
    private String packageId = "";
    private int leftMargin;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;
    private String viewVideoLeftTime;
    private String viewVideoDurationTime;//视频时长
    private FilterDataResponse.FilterItemModel filterItemModel;
    private int videoType = 1;

    public long getSelectVideoFrameTime() {
        return selectVideoFrameTime;
    }

    public void setSelectVideoFrameTime(long selectVideoFrameTime) {
        this.selectVideoFrameTime = selectVideoFrameTime;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getOriginalvideoLocalPath() {
        return originalvideoLocalPath;
    }

    public void setOriginalvideoLocalPath(String originalvideoLocalPath) {
        this.originalvideoLocalPath = originalvideoLocalPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOriginalStartTime() {
        return originalStartTime;
    }

    public void setOriginalStartTime(long originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public long getOriginalEndTime() {
        return originalEndTime;
    }

    public void setOriginalEndTime(long originalEndTime) {
        this.originalEndTime = originalEndTime;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    public void setClipEndTime(long clipEndTime) {
        this.clipEndTime = clipEndTime;
    }

    public long getClipVideoDuration() {
        return clipVideoDuration;
    }

    public void setClipVideoDuration(long clipVideoDuration) {
        this.clipVideoDuration = clipVideoDuration;
    }

    public String getVideoCoverFilePath() {
        return videoCoverFilePath;
    }

    public void setVideoCoverFilePath(String videoCoverFilePath) {
        this.videoCoverFilePath = videoCoverFilePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isMIsOriginSize() {
        return mIsOriginSize;
    }

    public void setMIsOriginSize(boolean mIsOriginSize) {
        this.mIsOriginSize = mIsOriginSize;
    }

    public FilterDataResponse.FilterItemModel getFilterItemModel() {
        return filterItemModel;
    }

    public void setFilterItemModel(FilterDataResponse.FilterItemModel filterItemModel) {
        this.filterItemModel = filterItemModel;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public VideoClipInfoData() {
    }

    /**
     * This setter writes the same startTime field as setStartTime, and the other Millis2 accessors
     * share startTime and endTime with the plain accessors in the same way.
     */
    public void setMillis2StartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getMillis2StartTime() {
        return startTime;
    }

    public void setMillis2StartEnd(long endTime) {
        this.endTime = endTime;
    }

    public long getMillis2StartEnd() {
        return endTime;
    }

    /**
     * These explicit setters take the place of Lombok's, so every width passes through checkWidth
     * and every height through checkHeight.
     */
    public void setWidth(int width) {
        this.width = checkWidth(width);
    }

    public void setHeight(int height) {
        this.height = checkHeight(height);
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getViewVideoLeftTime() {
        return viewVideoLeftTime;
    }

    public void setViewVideoLeftTime(String viewVideoLeftTime) {
        this.viewVideoLeftTime = viewVideoLeftTime;
    }

    public String getViewVideoDurationTime() {
        return viewVideoDurationTime;
    }

    public void setViewVideoDurationTime(String viewVideoDurationTime) {
        this.viewVideoDurationTime = viewVideoDurationTime;
    }

    public void saveOriginalTime() {
        // The start is recorded only while it is still -1, so a later call keeps the first saved
        // value.
        if (originalStartTime == -1) {
            originalStartTime = startTime;
        }
        // The end is recorded when it is unset or 0, so a saved end of 0 is taken again from
        // endTime; for example, 0 with endTime 8000 becomes 8000.
        if (originalEndTime == -1 || originalEndTime == 0) {
            originalEndTime = endTime;
        }
    }

    public void initDuration() {
        // Integer division by 1000 sets videoDuration from the original end, so 15500 gives 15.
        // With no positive original end, the duration keeps its current value.
        if (originalEndTime > 0)
            videoDuration = originalEndTime / 1000;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void initTime() {
        // Restores the working window from the saved bounds, and any bound still at -1 leaves the
        // matching working value as it is.
        if (originalStartTime != -1) {
            startTime = originalStartTime;
        }
        if (originalEndTime != -1) {
            this.endTime = originalEndTime;
        }
    }

    /**
     * 时间交换一次
     */
    public void timeSwitch() {
        // Both clip bounds must be set, or the call changes nothing. Start, end and duration swap
        // together, so the window and its duration stay matched.
        if (clipStartTime != -1 && clipEndTime != -1) {
            long temp = startTime;
            startTime = clipStartTime;
            clipStartTime = temp;

            temp = endTime;
            endTime = clipEndTime;
            clipEndTime = temp;

            temp = videoDuration;
            videoDuration = clipVideoDuration;
            clipVideoDuration = temp;
        }
    }

    public void initClipVideoTime() {
        // Makes the clip window equal the current working window and duration, so a later
        // timeSwitch has values to swap.
        this.clipStartTime = startTime;
        this.clipEndTime = endTime;
        this.clipVideoDuration = videoDuration;
    }

    public void reInit() {
        // Saves the window into the clip fields, derives videoDuration from its length and then
        // zeroes start and end; for example, 2000 to 12000 gives a duration of 10. Unlike
        // initClipVideoTime, clipVideoDuration is left as it was.
        this.clipStartTime = startTime;
        this.clipEndTime = endTime;
        videoDuration = (endTime - startTime) / 1000;
        startTime = 0;
        endTime = 0;
    }


    private int checkHeight(int height) {
        // Rounds an odd height toward zero to an even value, so 721 becomes 720. Because Java's %
        // keeps the sign, -3 becomes -2.
        int retHeight = height;
        if (height % 2 != 0)
            retHeight = height - height % 2;

        return retHeight;
    }

    private int checkWidth(int width) {
        // Rounds the width toward zero to a multiple of 4; for example, 1083 has remainder 3 and
        // becomes 1080.
        int retWidth = width;
        if (width % 4 != 0)
            retWidth = width - width % 4;

        return retWidth;
    }

    @Override
    public VideoClipInfoData clone() throws CloneNotSupportedException {
        return (VideoClipInfoData) super.clone();
    }
}
