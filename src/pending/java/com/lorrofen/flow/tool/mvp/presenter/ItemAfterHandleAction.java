/*
 * Adapts a raw RxJava Action2 to FeedMoreFilterPreviewPresenter.requestHandledData, forwarding an
 * index and its handled data.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.tool.data.ItemAfterHandleData;

final class ItemAfterHandleAction implements rx.functions.Action2 {

    private final FeedMoreFilterPreviewPresenter presenter;

    private ItemAfterHandleAction(FeedMoreFilterPreviewPresenter presenter) {

        this.presenter = presenter;

    }

    public static rx.functions.Action2 create(FeedMoreFilterPreviewPresenter presenter) {

        return new ItemAfterHandleAction(presenter);

    }

    @Override
    public void call(Object index, Object handledData) {

        // Because the Action2 is raw, the arguments are cast here; anything other than an Integer
        // and an ItemAfterHandleData throws ClassCastException at this call.
        presenter.requestHandledData(((Integer) index), ((ItemAfterHandleData) handledData));

    }

}
