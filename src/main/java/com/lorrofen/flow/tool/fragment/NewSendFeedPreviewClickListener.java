/*
 * Click handler on the send feed preview that calls the fragment's showExitDialog. The clicked
 * view is ignored.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class NewSendFeedPreviewClickListener implements View.OnClickListener {
    private final NewSendFeedPreviewFragment fragment;

    private NewSendFeedPreviewClickListener(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        this.fragment = newSendFeedPreviewFragment;
    }

    public static View.OnClickListener create(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        return new NewSendFeedPreviewClickListener(newSendFeedPreviewFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.showExitDialog();
    }
}
