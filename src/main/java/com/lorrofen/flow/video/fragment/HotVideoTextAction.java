package com.lorrofen.flow.video.fragment;

/**
 * Forwards a String to the fragment.
 */
final class HotVideoTextAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoTextAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoTextAction(fragment);
    }

    @Override
    public void call(Object unused) {
        fragment.collectionHelper.show(fragment.getActivity(), fragment.currentFeed.getFeedId());
    }
}
