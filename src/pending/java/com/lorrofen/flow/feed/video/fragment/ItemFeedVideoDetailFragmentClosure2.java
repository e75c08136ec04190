/*
 * A TimerTask whose run, on the timer's thread, only posts an ItemFeedVideoDelayedTask through
 * ThreadUtils2, and that task calls access$9600 to check the fragment's state.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.feed.video.interaction.PlayerState;

import java.util.TimerTask;

class ItemFeedVideoDetailFragmentClosure2 extends TimerTask {
    final ItemFeedVideoDetailFragment fragment;

    ItemFeedVideoDetailFragmentClosure2(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ThreadUtils2.post(ItemFeedVideoDelayedTask.create(this));
    }

    // Switches to immersive mode once the video has played untouched for the hide delay
    static void access$9600(ItemFeedVideoDetailFragmentClosure2 task) {
        // Every condition must hold, and the bottomPresenter panels count only when it exists.
        // Example: with lastInteractTime 1000 and hideDelayMillis 3000, at time 3999 the gap is
        // 2999 and nothing happens; at time 4000 the gap reaches 3000 and the fragment hides.
        if (task.fragment.videoPlayer.isPlaying() && task.fragment.textFeedContent.getExpandState() == 0 && task.fragment.playMode == 0
                && (task.fragment.bottomPresenter == null || !task.fragment.bottomPresenter.isCommentShowing() && !task.fragment.bottomPresenter.isLikeShowing() && !task.fragment.bottomPresenter.isKeyboardShowing()) && task.fragment.autoHideEnabled
                && System.currentTimeMillis() - task.fragment.lastInteractTime >= task.fragment.hideDelayMillis) {
            task.fragment.playerState = PlayerState.PLAYER_STATE_IMMERSE;
            task.fragment.hideAllForInteraction();
        }
    }
}
