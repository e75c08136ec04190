package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 to the fragment's Void handler, which means it receives a completion
 * signal rather than data.
 */
final class LongVideoSendFeedPreviewVoidListener implements Action1 {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedPreviewVoidListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static Action1 create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedPreviewVoidListener(longVideoSendFeedPreviewFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        LongVideoSendFeedPreviewFragment.access$10100(this.fragment, (Void) obj);
    }
}
