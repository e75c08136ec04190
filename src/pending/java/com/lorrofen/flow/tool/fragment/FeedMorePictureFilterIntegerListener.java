/*
 * Passes Integer values from a Callback2 to FeedMorePictureFilterFragment's static
 * onFilterIndexChange, together with the fragment bound at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class FeedMorePictureFilterIntegerListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterIntegerListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterIntegerListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The value stays boxed, so null reaches the handler, and a Long such as 2L is not
        // converted but throws ClassCastException.
        FeedMorePictureFilterFragment.onFilterIndexChange(this.fragment, (Integer) obj);
    }
}
