/*
 * Click handler that finishes the host activity through ActivityLauncher.finishWithMainAnim, using
 * the fragment's activity. The clicked view is ignored.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityLauncher;

final class LongVideoSendFeedShareClickListener implements View.OnClickListener {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedShareClickListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static View.OnClickListener create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedShareClickListener(longVideoSendFeedPreviewFragment);
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.finishWithMainAnim(this.fragment.getActivity());
    }
}
