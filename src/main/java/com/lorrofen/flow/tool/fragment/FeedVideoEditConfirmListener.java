/*
 * Handles the confirm click on the video edit screen. If the fragment came from the preview page,
 * it starts the send-feed preview activity for the stored page type; otherwise it finishes the
 * host activity.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;

final class FeedVideoEditConfirmListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditConfirmListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditConfirmListener(feedVideoEditFragment);
    }

    @Override
    public void onClick(View view) {
        // fromPreview picks the exit path, and fromPageType is read only on the preview path.
        if (this.fragment.fromPreview) {
            NewSendFeedPreviewActivity.startWithPage(this.fragment.getActivity(), this.fragment.fromPageType);
        } else {
            ActivityLauncher.finishActivity(this.fragment.getActivity());
        }
    }
}
