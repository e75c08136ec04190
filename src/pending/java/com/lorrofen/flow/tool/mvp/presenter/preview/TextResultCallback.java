/*
 * Raw Callback2 that forwards a result to the presenter's onTextResult along with the
 * SendFeedInfoData captured at creation.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

final class TextResultCallback implements Callback2 {
    private final SendFeedContentPresenter presenter;
    private final SendFeedInfoData feedInfo;

    private TextResultCallback(SendFeedContentPresenter presenter, SendFeedInfoData feedInfo) {
        this.presenter = presenter;
        this.feedInfo = feedInfo;
    }

    public static Callback2 create(SendFeedContentPresenter presenter, SendFeedInfoData data) {
        return new TextResultCallback(presenter, data);
    }

    @Override
    public void call(Object o) {
        // The cast needs a String or null; any other type throws ClassCastException.
        presenter.onTextResult(feedInfo, (String) o);
    }
}
