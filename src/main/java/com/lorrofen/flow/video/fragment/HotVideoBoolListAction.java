/*
 * Adapts a two-argument Rx callback to the hot-video fragment: the recommended list is rebuilt in
 * place, then navigation buttons and comments are refreshed from it.
 */
package com.lorrofen.flow.video.fragment;

import java.util.List;

/**
 * Replaces the fragment's recommended feeds with the List; the Boolean is ignored.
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
        // Clearing first means a null list leaves recommendFeeds empty; loadComments still
        // receives the raw list, null included.
        fragment.recommendFeeds.clear();
        if (feeds != null) {
            fragment.recommendFeeds.addAll(feeds);
        }
        fragment.updateNavButtons();
        fragment.loadComments(feeds);
    }
}
