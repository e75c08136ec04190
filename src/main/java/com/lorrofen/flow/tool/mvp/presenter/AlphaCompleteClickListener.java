/*
 * Handles the complete button of the alpha editor by hiding the view, reporting the presenter's
 * current alpha to the complete callback and, for picture edits, storing that alpha in the edit
 * data. The data and type are fixed when the listener is created, but the alpha is read from the
 * presenter at click time, so it reflects the last seek position.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;

final class AlphaCompleteClickListener implements View.OnClickListener {

    private final EditFeedFilterAlphaPresenter presenter;
    private final FeedPictureEditData data;
    private final EditFeedFilterAlphaModel.Type type;

    private AlphaCompleteClickListener(EditFeedFilterAlphaPresenter presenter, FeedPictureEditData data, EditFeedFilterAlphaModel.Type type) {
        this.presenter = presenter;
        this.data = data;
        this.type = type;
    }

    public static View.OnClickListener create(EditFeedFilterAlphaPresenter presenter, FeedPictureEditData data, EditFeedFilterAlphaModel.Type type) {
        return new AlphaCompleteClickListener(presenter, data, type);
    }

    @Override
    public void onClick(View v) {
        // 隐藏
        presenter.view.setVisibility(View.GONE);
        // The callback runs before the value is stored, so it still sees the map holding its
        // previous entry for this filter.
        if (presenter.completeListener != null) {
            presenter.completeListener.call(presenter.alphaValue);
        }
        // Only PICTURE edits with non-null data are recorded; other types only report the value
        // through the callback.
        if (data != null && type == EditFeedFilterAlphaModel.Type.PICTURE) {
            // The alpha is keyed by the filter type currently set in this data, so each filter
            // keeps its own last alpha and a second completion for the same filter overwrites the
            // first.
            FeedPictureEditData.EditFilterAlphaData filterAlphaData = data.getFilterAlphaData();
            // 设置透明度
            filterAlphaData.getFilterAlphaMap().put(filterAlphaData.getFilterType(), presenter.alphaValue);
        }
    }
}
