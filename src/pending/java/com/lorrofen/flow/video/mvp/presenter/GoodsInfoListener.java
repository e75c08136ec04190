package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Callback that forwards each goods-info result, with the presenter, model and dialog captured
 * here, to access$11000.
 */
final class GoodsInfoListener implements Callback2 {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;
    private final PopupDialog widget;

    private GoodsInfoListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model,
            PopupDialog widget) {
        this.presenter = presenter;
        this.model = model;
        this.widget = widget;
    }

    public static Callback2 create(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model,
            PopupDialog widget) {
        return new GoodsInfoListener(presenter, model, widget);
    }

    @Override
    public void call(Object obj) {
        // The payload is cast to ItemGoodsInfoData; any other type throws.
        ItemFeedVideoContentPresenter.access$11000(this.presenter, this.model, this.widget, (ItemGoodsInfoData) obj);
    }
}
