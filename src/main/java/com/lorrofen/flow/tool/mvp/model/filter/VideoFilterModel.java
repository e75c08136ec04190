/*
 * A video filter option, typed VIDEO, that pairs a video filter type with the bitmap to display.
 */
package com.lorrofen.flow.tool.mvp.model.filter;

import android.graphics.Bitmap;

import com.lorrofen.flow.tool.data.VideoFilterType;

public class VideoFilterModel extends FeedFilterModel {

    //视频滤镜类型
    private VideoFilterType videoFilter;
    //显示出来的Bitmap
    private Bitmap firstFrameBitmap;

    public VideoFilterType getVideoFilter() {
        return videoFilter;
    }

    public Bitmap getFirstFrameBitmap() {
        return firstFrameBitmap;
    }

    public VideoFilterModel(VideoFilterType videoFilter, Bitmap firstFrameBitmap) {
        // Delegates with selected false, so new VideoFilterModel(type, bmp) is the same as new
        // VideoFilterModel(false, type, bmp).
        this(false, videoFilter, firstFrameBitmap);
    }

    public VideoFilterModel(boolean selected, VideoFilterType videoFilter, Bitmap firstFrameBitmap) {
        super(Type.VIDEO);
        this.videoFilter = videoFilter;
        this.firstFrameBitmap = firstFrameBitmap;

        // Runs after super, so the selection is set on the fully built base, which otherwise
        // starts unselected.
        setSelected(selected);

    }

}
