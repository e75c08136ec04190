/*
 * Callback run when a goods entry is picked in a popup. It opens the goods detail screen for the
 * picked item and the model's feed, logs a goods detail click, then dismisses the popup.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.common.ContextHolder;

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
        // The value is cast to ItemGoodsInfoData, so callers must pass that type; the activity is
        // found from the presenter's content view, and "mark" is passed as the source tag.
        GoodsDetailsActivity.Companion.start(ContextHolder.getActivityFromView(presenter.contentView), (ItemGoodsInfoData) o, model.getItemFeedData(), "mark");
        FlowUBCClick.goodsDetailClick("mark", model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType());
        // Dismissal comes last, after the detail screen is started and the click logged, and uses
        // the same activity lookup as the start call.
        UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(presenter.contentView), widget);
    }
}
