/*
 * Sizes the video preview view once it has a size. A deferred run reads the preview view's current
 * width and height, fills the captured layout params from the captured video metadata and sets
 * them on the view. On cover pages the view keeps its width and its height is scaled to the
 * video's aspect ratio. On other pages the metadata reader supplies a fit width and height within
 * the view's bounds.
 */
package com.lorrofen.flow.tool.fragment;

import android.widget.RelativeLayout;

import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import android.view.View;

/**
 * Captures the metadata reader and layout params together, so a deferred run applies the layout
 * the caller computed at creation time.
 */
final class FeedVideoEditLayoutRunnable implements Runnable {
    private final FeedVideoEditFragment fragment;
    private final VideoMetadataReader item;
    private final RelativeLayout.LayoutParams params;

    private FeedVideoEditLayoutRunnable(FeedVideoEditFragment feedVideoEditFragment, VideoMetadataReader videoMetadataReader, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = feedVideoEditFragment;
        this.item = videoMetadataReader;
        this.params = layoutParams;
    }

    public static Runnable create(FeedVideoEditFragment feedVideoEditFragment, VideoMetadataReader videoMetadataReader, RelativeLayout.LayoutParams layoutParams) {
        return new FeedVideoEditLayoutRunnable(feedVideoEditFragment, videoMetadataReader, layoutParams);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The fragment receives exactly the params object given at creation.
        View glMediaPreviewView = this.fragment.layoutVideoPreview.getGlMediaPreviewView();
        // This asks whether "from_cover" ends with the enum constant's name, so a name such as
        // cover or from_cover matches.
        if ("from_cover".endsWith(this.fragment.fromPageType.name())) {
            float width = glMediaPreviewView.getWidth();
            // Example: a view 1080 wide showing a 1920x1080 raw video gives 1080 / 1920 * 1080 =
            // 607.5, stored as 607 after the int cast.
            float height = width / this.item.getRawWidth() * this.item.getRawHeight();
            this.params.width = (int) width;
            this.params.height = (int) height;
            glMediaPreviewView.setLayoutParams(this.params);
        } else {
            this.params.width = this.item.getFitWidth(glMediaPreviewView.getWidth(), glMediaPreviewView.getHeight());
            this.params.height = this.item.getFitHeight(glMediaPreviewView.getWidth(), glMediaPreviewView.getHeight());
            glMediaPreviewView.setLayoutParams(this.params);
        }
    }
}
