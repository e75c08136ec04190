/*
 * Forwards Boolean values from a Callback2 to FeedMorePictureFilterFragment's static
 * onFilterStateChange, along with the fragment captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class FeedMorePictureFilterBooleanListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterBooleanListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterBooleanListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The boxed Boolean is passed without unboxing, so null reaches the handler, and a
        // non-Boolean object throws ClassCastException.
        FeedMorePictureFilterFragment.onFilterStateChange(this.fragment, (Boolean) obj);
    }
}
