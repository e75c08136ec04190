package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts the fragment's Void-typed handler to the untyped Callback2 interface, so the incoming
 * object is cast to Void before forwarding.
 */
final class FeedMorePictureVoidListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureVoidListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureVoidListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A non-Void argument fails this cast with ClassCastException.
        FeedMorePictureFilterFragment.access$10800(this.fragment, (Void) obj);
    }
}
