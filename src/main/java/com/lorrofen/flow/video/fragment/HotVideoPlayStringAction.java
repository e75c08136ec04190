/*
 * Rx action that plays the feed whose id arrives as the event value, on the fragment's player.
 */
package com.lorrofen.flow.video.fragment;

final class HotVideoPlayStringAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoPlayStringAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayStringAction(fragment);
    }

    @Override
    public void call(Object feedId) {
        // The value must be a String or null; the player is read at call time.
        fragment.playFeedById((String) feedId, fragment.videoPlayer);
    }
}
