package com.lorrofen.flow.video.widget;

import rx.functions.Action1;

/**
 * Rx action bound to one item detail player. The Void argument carries no data and is passed
 * through unchanged.
 */
final class ItemFeedDetailVoidAction implements Action1<Void> {

    private final ItemFeedDetailVideoPlayer player;

    private ItemFeedDetailVoidAction(ItemFeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static Action1<Void> create(ItemFeedDetailVideoPlayer player) {
        return new ItemFeedDetailVoidAction(player);
    }

    @Override
    public void call(Void aVoid) {
        ItemFeedDetailVideoPlayer.access$10000(player, aVoid);
    }
}
