package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;

/**
 * Goods-info callback that keeps the presenter, model and dialog it was created with, so the
 * loaded data is applied to that same dialog.
 */
final class ContentGoodsInfoCallback implements Callback2 {

    private final ItemFeedContentPresenter presenter;
    private final ItemFeedContentModel model;
    private final PopupDialog widget;

    private ContentGoodsInfoCallback(ItemFeedContentPresenter presenter, ItemFeedContentModel model, PopupDialog widget) {
        this.presenter = presenter;
        this.model = model;
        this.widget = widget;
    }

    public static Callback2 create(ItemFeedContentPresenter presenter, ItemFeedContentModel model, PopupDialog widget) {
        return new ContentGoodsInfoCallback(presenter, model, widget);
    }

    @Override
    public void call(Object o) {
        // The result must be ItemGoodsInfoData or null; any other type throws on the cast.
        ItemFeedContentPresenter.lambda$null$9(presenter, model, widget, (ItemGoodsInfoData) o);
    }
}
