/*
 * Rx action that, on each emission, sets an item detail player's control icon from its current
 * state and then toggles playback.
 */
package com.lorrofen.flow.video.widget;

import rx.functions.Action1;
import com.lorrofen.flow.R;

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
        // State 2 shows the pause icon, states 6 and 7 leave the icon as it is, and any other
        // state shows the play icon.
        switch (player.mCurrentState) {
            case 2:
                player.controlStatusView.setImageResource(R.drawable.icon_item_detail_pause);
                break;
            case 6:
            case 7:
                break;
            default:
                player.controlStatusView.setImageResource(R.drawable.icon_item_detail_play);
                break;
        }
        // Runs after the icon update in every state, including 6 and 7.
        player.togglePlay();
    }
}
