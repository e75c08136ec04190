package com.lorrofen.flow.video.fragment;

/**
 * Forwards a String message to the fragment.
 */
final class HotVideoMessageAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoMessageAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoMessageAction(fragment);
    }

    @Override
    public void call(Object unused) {
        // The argument must be a String or null, or the cast fails.
        fragment.collectionHelper.show(fragment.activity, fragment.currentFeed.getFeedId());
    }
}
