package com.lorrofen.flow.video.fragment;

/**
 * Shows the collection dialog for the fragment's current feed; the argument is ignored.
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
        fragment.collectionHelper.show(fragment.activity, fragment.currentFeed.getFeedId());
    }
}
