/*
 * A Runnable that calls saveWebPreview on the RankStarJsBridge fixed at creation, so the call can
 * be posted to run later instead of being made inline.
 */
package com.lorrofen.flow.share;

final class CallbackRunner implements Runnable {
    private final RankStarSharePanel.RankStarJsBridge callback;

    private CallbackRunner(RankStarSharePanel.RankStarJsBridge callback) {
        this.callback = callback;
    }

    public static Runnable create(RankStarSharePanel.RankStarJsBridge callback) {
        return new CallbackRunner(callback);
    }

    @Override
    public void run() {
        callback.saveWebPreview();
    }
}
