/*
 * Click handler that closes the long video send preview through the fragment's closePage. The
 * clicked view is ignored, so one instance can serve several views.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class LongVideoSendFeedPreviewClickListener implements View.OnClickListener {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedPreviewClickListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static View.OnClickListener create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedPreviewClickListener(longVideoSendFeedPreviewFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.closePage();
    }
}
