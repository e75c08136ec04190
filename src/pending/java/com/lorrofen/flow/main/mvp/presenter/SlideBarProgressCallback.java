/*
 * Adapts Callback2 to ItemSendFeedStatusPresenter.onSlideBarProgress, so each progress value
 * arrives with the bar captured at creation.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.SlideProgressBar;
import com.lorrofen.flow.listener.Callback2;

final class SlideBarProgressCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final SlideProgressBar bar;

    private SlideBarProgressCallback(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar) {
        this.presenter = presenter;
        this.bar = bar;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar) {
        return new SlideBarProgressCallback(presenter, bar);
    }

    @Override
    public void call(Object progress) {
        // The untyped argument is cast to Float; a value of any other type throws
        // ClassCastException before the handler runs.
        ItemSendFeedStatusPresenter.onSlideBarProgress(presenter, bar, ((Float)progress));
    }
}
