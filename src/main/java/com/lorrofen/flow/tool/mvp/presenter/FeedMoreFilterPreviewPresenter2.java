/*
 * Binds one card of the multi-picture preview: it shows the filtered bitmap or else the original,
 * wires the delete icon, throttles taps that open the filter screen, and after layout snapshots
 * the card image for the after-handle callback. Listener and callback fields are package-private
 * so the helper listener, call and runnable classes can read them when they fire. The view's scale
 * and alpha are restored to 1 on every bind.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.view.ItemSendFeedMoreCardView;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Action2;

public class FeedMoreFilterPreviewPresenter2 extends BasePresenter<ItemSendFeedMoreCardView, ItemFeedMoreFilterPreviewModel> {

    /**
     * Set only through the package-private constructor; FeedMoreFilterClickListener reads it at
     * click time.
     */
    FilterClickListener clickListener;
    /**
     * Must be set before the layout runnable posted in bind runs, since that runnable calls it.
     */
    Action2<Integer, ItemAfterHandleData> afterHandleCallback;
    private int screenWidth = ViewUtils.getAppScreenWidth();

    /**
     * Package-private, so only code in this package can create the presenter and supply its click
     * listener.
     */
    FeedMoreFilterPreviewPresenter2(ItemSendFeedMoreCardView view, FilterClickListener clickListener) {
        super(view);
        this.clickListener = clickListener;
    }

    public void setAfterHandleCallback(Action2<Integer, ItemAfterHandleData> helpCallback) {
        this.afterHandleCallback = helpCallback;
    }

    @Override
    public void bind(ItemFeedMoreFilterPreviewModel model) {

        // 滤镜处理好的bitmap
        if (model.getFilterBitmap() != null) {
            // A filtered bitmap takes precedence; the original is shown only while none exists.
            view.getImageEditPicture().setImageBitmap(model.getFilterBitmap());
        } else {
            view.getImageEditPicture().setImageBitmap(model.getOriginBitmap());
        }
        // 设置删除的click事件
        view.getImageDelete().setOnClickListener(FeedMoreFilterClickListener.create(this, model));
        // Taps on the whole card are throttled to one per 1000 milliseconds, so quick repeat taps
        // do not open the filter screen twice.
        FeedViewUtils.setIntervalClickListener(view, 1000L, FeedMoreFilterConfirmCall.create(this, model));
        // 布局完成后截取图片并回调
        view.getLayoutImageContainer().post(FeedMoreFilterLayoutRunnable.create(this, model));
        // 归位
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1);
    }

    /**
     * Receives delete-icon clicks with the clicked view and the card's model.
     */
    public interface FilterClickListener {
        void onFilterClick(View view, ItemFeedMoreFilterPreviewModel itemFeedMoreFilterPreviewModel);
    }
}
