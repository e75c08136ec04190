/*
 * Handles a successful long video send. It dismisses the progress dialog and then makes the
 * success view visible. The response object passed in is not read.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.listener.Callback2;
import android.view.View;

final class LongVideoSendFeedResponseListener implements Callback2 {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedResponseListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static Callback2 create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedResponseListener(longVideoSendFeedPreviewFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.dismissProgressDialog();
        this.fragment.submitSuccessView.setVisibility(View.VISIBLE);
    }
}
