/*
 * Adapts a value-less Action1 to FeedMorePictureFilterFragment's static onApplyClick handler,
 * passing the fragment captured by create() and the null payload.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterApplyListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterApplyListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterApplyListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-null item fails the Void cast with ClassCastException.
        FeedMorePictureFilterFragment.onApplyClick(this.fragment, (Void) obj);
    }
}
