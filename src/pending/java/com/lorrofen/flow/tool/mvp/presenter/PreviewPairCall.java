/*
 * Stores each item's after-handle data in the presenter under its position. When position 0
 * reports and the adapter holds at least three items, it shows the presenter's drag guide on the
 * first card's image container.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.tool.data.ItemAfterHandleData;

import rx.functions.Action2;
import com.lorrofen.flow.tool.mvp.view.ItemSendFeedMoreCardView;

/**
 * Adapts an Action2 to the presenter accessor; arguments must be an Integer and an
 * ItemAfterHandleData.
 */
final class PreviewPairCall implements Action2 {

    private final SendFeedMorePreviewPresenter presenter;

    private PreviewPairCall(SendFeedMorePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action2 create(SendFeedMorePreviewPresenter presenter) {
        return new PreviewPairCall(presenter);
    }

    @Override
    public void call(Object position, Object afterHandleData) {
        presenter.afterHandleData.append((Integer) position, (ItemAfterHandleData) afterHandleData);
        // Position 0 with fewer than three items shows no guide, but its data is still stored by
        // the line above.
        if (presenter.adapter.getData().size() >= 3 && (Integer) position == 0) {
            ItemSendFeedMoreCardView cardView = (ItemSendFeedMoreCardView) presenter.view.getRecyclerViewMoreFilter()
                    .getRecyclerView().getLayoutManager().findViewByPosition(0);
            // findViewByPosition returns null when position 0 has no laid-out view, so the guide
            // is skipped rather than failing.
            if (cardView != null) {
                presenter.showDragGuide(cardView.getLayoutImageContainer());
            }
        }
    }
}
