/*
 * Prepares the media shown while a feed is being sent. At construction it takes the cover path and
 * source size from the video clip, or from the filtered picture file when there is no video, and
 * computes a display size once. showCover loads the cover without caching. showPreview sizes and
 * shows the preview view, then hides the given layout 350 ms later.
 */
package com.lorrofen.flow.tool.publish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.FeedViewUtils;

public class VideoPreviewHelper {
    private final SendFeedInfoData sendFeedInfo;
    private final VideoClipInfoData clipInfo;

    private final  String coverPath;
    private final int fittedWidth;
    private final int fittedHeight;

    public VideoPreviewHelper(SendFeedInfoData sendFeedInfo, boolean hasVideo) {
        this.sendFeedInfo = sendFeedInfo;
        this.clipInfo = sendFeedInfo.getVideoClipInfoData();

        if (hasVideo) {
            coverPath = clipInfo.getVideoCoverFilePath();
            fittedWidth = fitWidth(clipInfo.getWidth(), clipInfo.getHeight());
            fittedHeight = fitHeight(clipInfo.getWidth(), clipInfo.getHeight());
        } else {
            coverPath = sendFeedInfo.getFilterPicturePath();
            MediaSizeInfo imageSize = AlbumPhotoUtils.getImageSize(sendFeedInfo.getFilterPicturePath());
            fittedWidth = fitWidth(imageSize.getWidth(), imageSize.getHeight());
            fittedHeight = fitHeight(imageSize.getWidth(), imageSize.getHeight());
        }
    }

    public void showCover(ImageView imageView) {
        ImageLoadUtils.loadNoCache(imageView, coverPath);
    }

    public void showPreview(GLMediaPreviewView previewView, FrameLayout layout) {
        FeedViewUtils.setViewSize(previewView, fittedWidth, fittedHeight);
        previewView.setVisibility(View.VISIBLE);

        Runnable hideCoverClosure = HideViewRunnable.create(layout);
        layout.postDelayed(hideCoverClosure, 350);
    }

    /**
     * Sources at least as wide as the screen keep their size; narrower ones have both sides
     * multiplied by the long side over the short side. For example, on a 1080 px screen, 720x1280
     * gives 1280x2275, 640x360 gives 1137x640, and a square keeps its size.
     */
    private int fitWidth(int width, int height) {
        int preWidth = width;
        if (width < ViewUtils.getAppScreenWidth()) {
            preWidth = (int) ((height > width ? (height * 1.0f / width * width) : (width * 1.0f / height * width)));
        }
        return preWidth;
    }

    private int fitHeight(int width, int height) {
        int preHeight = height;
        if (width < ViewUtils.getAppScreenWidth()) {
            // Uses the same ratio as fitWidth, applied to the height, so the two sides stay in
            // proportion.
            preHeight = (int) ((height > width ? (height * 1.0f / width * height) : (width * 1.0f / height * height)));
        }
        return preHeight;
    }
}
