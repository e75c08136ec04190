/*
 * Defers one progress update as a Runnable: at run time it hands the captured bar and value to
 * ItemSendFeedStatusPresenter.updateBarProgress.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.SlideProgressBar;

final class ProgressRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final SlideProgressBar bar;
    /**
     * Stored as a boxed Float and passed on as given; this class does not check it for null.
     */
    private final Float progress;

    private ProgressRunnable(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar, Float progress) {
        this.presenter = presenter;
        this.bar = bar;
        this.progress = progress;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar, Float progress) {
        return new ProgressRunnable(presenter, bar, progress);
    }

    @Override
    public void run() {
        ItemSendFeedStatusPresenter.updateBarProgress(presenter, bar, progress);
    }
}
