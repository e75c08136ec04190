/*
 * Calls finish on the captured FeedMorePictureFilterFragment whenever the Action1 fires with no
 * value.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterFinishListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterFinishListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterFinishListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The Void cast admits only null, and any other emitted item throws ClassCastException
        // before finish runs.
        this.fragment.finish((Void) obj);
    }
}
