/*
 * Receives a send result through Callback2 and hands it, together with the progress bar, prepared
 * feed and view captured at creation, to ItemSendFeedStatusPresenter.onSendFeedResponse.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.SlideProgressBar;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.listener.Callback2;

final class SendFeedResponseCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    /**
     * This bar is the one bound at creation, so the response updates the bar that belonged to this
     * send even if the view has since been reused.
     */
    private final SlideProgressBar bar;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private SendFeedResponseCallback(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.bar = bar;
        this.data = data;
        this.view = view;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, SlideProgressBar bar, ItemPrepareSendFeedData data, View view) {
        return new SendFeedResponseCallback(presenter, bar, data, view);
    }

    @Override
    public void call(Object sendFeedResponse) {
        // The untyped argument must be a SendFeedResponse or null; anything else throws
        // ClassCastException before the handler runs.
        ItemSendFeedStatusPresenter.onSendFeedResponse(presenter, bar, data, view, (SendFeedResponse)sendFeedResponse);
    }
}
