/*
 * Handles a goods-info result by opening the goods details screen for that item, logging a
 * goods-detail click for the model's feed, and then dismissing the popup dialog captured at
 * creation. The presenter supplies the host activity through its view, and the model supplies the
 * feed data used by both the screen and the log.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity;
import com.lorrofen.flow.common.ContextHolder;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.utils.UserUtils;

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
        GoodsDetailsActivity.Companion.start(ContextHolder.getActivity(this.presenter.view), (ItemGoodsInfoData) obj, this.model.getItemFeedData(), "mark");
        // The click is logged after the screen is started, with the same "mark" source and the
        // feed's id and type.
        FlowUBCClick.goodsDetailClick("mark", this.model.getItemFeedData().getFeedId(),
                this.model.getItemFeedData().getFeedType());
        // The dialog is closed last, against the same activity lookup, so it stays open until
        // navigation and logging have run.
        UserUtils.dismissDialogSafely(ContextHolder.getActivity(this.presenter.view), this.widget);
    }
}
