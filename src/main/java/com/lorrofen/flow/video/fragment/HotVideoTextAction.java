package com.lorrofen.flow.video.fragment;

/**
 * Shows the collection dialog for the fragment's current feed; the argument is ignored.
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
