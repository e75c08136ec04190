package com.lorrofen.flow.video.widget;
import android.view.View;

/**
 * Runnable bound to one detail player that starts and shows its loading view each time it runs.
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
