/*
 * Adapts Callback2 to the static ItemSendFeedStatusPresenter.onBarProgress, keeping the
 * SlideProgressBar this callback was made for.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.SlideProgressBar;
import com.lorrofen.flow.listener.Callback2;

final class SlideBarCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final SlideProgressBar progressBar;

    private SlideBarCallback(ItemSendFeedStatusPresenter presenter, SlideProgressBar progressBar) {
        this.presenter = presenter;
        this.progressBar = progressBar;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, SlideProgressBar progressBar) {
        return new SlideBarCallback(presenter, progressBar);
    }

    @Override
    public void call(Object o) {
        // The argument is cast to Float, so callers must pass a Float or null; other types throw
        // ClassCastException.
        ItemSendFeedStatusPresenter.onBarProgress(presenter, progressBar, (Float)o);
    }
}
