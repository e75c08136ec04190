/*
 * Forwards Float values arriving through Callback2 to FeedMorePictureFilterFragment's static
 * onFilterProgressChange, with the fragment fixed at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class FeedMorePictureFilterFloatListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterFloatListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterFloatListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Only a boxed Float or null passes the cast, so a Double such as 0.5d throws
        // ClassCastException rather than being narrowed.
        FeedMorePictureFilterFragment.onFilterProgressChange(this.fragment, (Float) obj);
    }
}
