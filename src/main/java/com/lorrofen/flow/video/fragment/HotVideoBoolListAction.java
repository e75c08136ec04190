package com.lorrofen.flow.video.fragment;

import java.util.List;

/**
 * Forwards a Boolean and a List to the fragment, in that order.
 */
final class HotVideoBoolListAction implements rx.functions.Action2 {
    private final HotVideoPlayFragment fragment;

    private HotVideoBoolListAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoBoolListAction(fragment);
    }

    @Override
    public void call(Object unused, Object feedList) {
        List feeds = (List) feedList;
        fragment.recommendFeeds.clear();
        if (feeds != null) {
            fragment.recommendFeeds.addAll(feeds);
        }
        fragment.updateNavButtons();
        fragment.loadComments(feeds);
    }
}
