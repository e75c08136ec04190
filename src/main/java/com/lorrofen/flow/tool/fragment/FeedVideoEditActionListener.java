/*
 * Commits the crop selection when the fragment is in clip mode. It copies the shown start time,
 * the range time and the crop cursor's position into the clip data of the feed being sent, then
 * switches the fragment back to edit mode. It then slides the crop panel out, resets the clip time
 * and reapplies the selected filter to the preview. In any other mode a click does nothing.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.FrameLayout;

final class FeedVideoEditActionListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditActionListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditActionListener(feedVideoEditFragment);
    }

    @Override
    public void onClick(View view) {
        // editMode is the receiver of equals, so it must be non-null here or the click throws.
        if (this.fragment.editMode.equals(FeedVideoEditFragment.TOOL_EDIT_TYPE_CLIP)) {
            this.fragment.sendFeedInfo.getVideoClipInfoData().setViewVideoLeftTime(this.fragment.layoutVideoCrop.getTextCropTipTime().getText().toString());
            this.fragment.sendFeedInfo.getVideoClipInfoData().setViewVideoDurationTime(this.fragment.layoutVideoCrop.getTextCropRangeTime().getText().toString());
            // The cast holds only while the cursor view sits in a FrameLayout. The left, top and
            // bottom values come from its margins, but the right value is getRight(), the view's
            // right edge within its parent.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.cropVideoCursorLayout.getLayoutParams();
            this.fragment.sendFeedInfo.getVideoClipInfoData().setLeftMargin(layoutParams.leftMargin);
            this.fragment.sendFeedInfo.getVideoClipInfoData().setRightMargin(this.fragment.cropVideoCursorLayout.getRight());
            this.fragment.sendFeedInfo.getVideoClipInfoData().setTopMargin(layoutParams.topMargin);
            this.fragment.sendFeedInfo.getVideoClipInfoData().setBottomMargin(layoutParams.bottomMargin);
            // Once the mode is edit, later clicks on this handler do nothing until the fragment
            // sets clip mode again.
            this.fragment.editMode = FeedVideoEditFragment.TOOL_EDIT_TYPE_EDIT;
            this.fragment.pendingTabRestore = true;
            // clearAnimation stops any running animation on the panel, so the slide-out starts
            // from its beginning.
            this.fragment.layoutVideoCropAnimation.clearAnimation();
            this.fragment.layoutVideoCropAnimation.startAnimation(this.fragment.slideOutAnimation);
            this.fragment.clipInfo.initClipVideoTime();
            this.fragment.previewPresenter.applyFilter(this.fragment.vlogEditManager, this.fragment.previewPresenter.getSelectedFilter());
        }
    }
}
