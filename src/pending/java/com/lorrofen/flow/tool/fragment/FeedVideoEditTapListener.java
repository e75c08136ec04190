/*
 * Leaves the clip mode of the video edit screen when tapped. If editMode is clip, it switches to
 * edit mode, slides the crop panel out, toggles the clip's time state, and resets the crop
 * presenter before reapplying the preview's selected filter. Taps in any other mode do nothing.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import android.text.TextUtils;

/**
 * Holds the fragment so tap events on the video edit screen can be forwarded to its handler.
 */
final class FeedVideoEditTapListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditTapListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditTapListener(feedVideoEditFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.editMode.equals(FeedVideoEditFragment.TOOL_EDIT_TYPE_CLIP)) {
            this.fragment.editMode = FeedVideoEditFragment.TOOL_EDIT_TYPE_EDIT;
            // This flag is set together with the mode change, so both mark that clip mode has been
            // left.
            this.fragment.pendingTabRestore = true;
            this.fragment.layoutVideoCropAnimation.clearAnimation();
            this.fragment.layoutVideoCropAnimation.startAnimation(this.fragment.slideOutAnimation);
            this.fragment.clipInfo.timeSwitch();
            if (this.fragment.fromPreview) {
                String videoLocalPath = this.fragment.clipInfo.getVideoLocalPath();
                // A null or empty local clip path falls back to the original file path. ranges[0]
                // is then used as the clip start and ranges[1] as the clip end.
                String path = TextUtils.isEmpty(videoLocalPath) ? this.fragment.sendFeedInfo.getOriginFilePath() : videoLocalPath;
                long[] ranges = FeedToolUtils.getClipRange(this.fragment.clipInfo, path);
                this.fragment.cropPresenter.setClipStartTime(ranges[0]);
                this.fragment.cropPresenter.setClipEndTime(ranges[1]);
            }
            // The crop state is reset whether or not the fragment came from preview.
            this.fragment.cropPresenter.resetCropState();
            this.fragment.previewPresenter.applyFilter(this.fragment.vlogEditManager, this.fragment.previewPresenter.getSelectedFilter());
        }
    }
}
