package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.data.ShareChanelType;

/**
 * Passes the chosen share channel to the fragment, casting the untyped value to ShareChanelType.
 */
final class NewSendFeedPreviewShareChannelListener implements Callback2 {
    private final NewSendFeedPreviewFragment fragment;

    private NewSendFeedPreviewShareChannelListener(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        this.fragment = newSendFeedPreviewFragment;
    }

    public static Callback2 create(NewSendFeedPreviewFragment newSendFeedPreviewFragment) {
        return new NewSendFeedPreviewShareChannelListener(newSendFeedPreviewFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        NewSendFeedPreviewFragment.access$10100(this.fragment, (ShareChanelType) obj);
    }
}
