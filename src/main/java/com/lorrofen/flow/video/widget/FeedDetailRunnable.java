package com.lorrofen.flow.video.widget;
import android.view.View;

/**
 * Runnable bound to one detail player that calls access$10100 each time it runs.
 */
final class FeedDetailRunnable implements Runnable {

    private final FlowFeedDetailVideoPlayer player;

    private FeedDetailRunnable(FlowFeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static Runnable create(FlowFeedDetailVideoPlayer player) {
        return new FeedDetailRunnable(player);
    }

    @Override
    public void run() {
        player.loadingView.startAnimation(player.createLoadingAnimation());
        player.loadingView.setVisibility(View.VISIBLE);
    }
}
