/*
 * Captures the rendered image container of a preview card as a bitmap and hands it, with the
 * card's picture info, to the presenter's after-handle callback under the card's position.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;

final class FeedMoreFilterLayoutRunnable implements Runnable {

    private final FeedMoreFilterPreviewPresenter2 presenter;
    private final ItemFeedMoreFilterPreviewModel model;

    private FeedMoreFilterLayoutRunnable(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Runnable create(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        return new FeedMoreFilterLayoutRunnable(presenter, model);
    }

    /**
     * 截取图片容器并回调处理结果
     */
    @Override
    public void run() {
        ItemAfterHandleData afterHandleData = new ItemAfterHandleData();
        // This runs from a post on the container so the view has been laid out and has a size to
        // draw into the bitmap.
        afterHandleData.setBitmap(BitmapSaveUtils.viewToBitmap(presenter.view.getLayoutImageContainer()));
        afterHandleData.setItemPictureInfo(model.getItemPictureInfo());
        // setAfterHandleCallback has to have been called before this runs; the callback is read
        // from the presenter at run time.
        presenter.afterHandleCallback.call(model.getPosition(), afterHandleData);
    }
}
