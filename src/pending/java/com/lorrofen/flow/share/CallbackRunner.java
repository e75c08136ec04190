package com.lorrofen.flow.share;

/**
 * Defers saveWebPreview so it can be posted or scheduled as a Runnable. The call runs on whatever
 * thread runs it.
 */
final class CallbackRunner implements Runnable {
    private final SubTitleClickCallbackFactory.RankStarJsBridge callback;

    private CallbackRunner(SubTitleClickCallbackFactory.RankStarJsBridge callback) {
        this.callback = callback;
    }

    public static Runnable create(SubTitleClickCallbackFactory.RankStarJsBridge callback) {
        return new CallbackRunner(callback);
    }

    @Override
    public void run() {
        callback.saveWebPreview();
    }
}
