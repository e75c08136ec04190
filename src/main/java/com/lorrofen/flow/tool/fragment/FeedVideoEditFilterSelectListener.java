/*
 * Shows or hides the filter strength seek bar for a selection. For a real filter it shows the bar
 * and binds a new alpha model, built from the item, to the alpha presenter. A null selection or
 * the "original picture" entry hides the bar.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import android.text.TextUtils;
import android.view.View;

final class FeedVideoEditFilterSelectListener implements Callback2 {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditFilterSelectListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Callback2 create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditFilterSelectListener(feedVideoEditFragment);
    }

    @Override
    public void call(Object obj) {
        FilterDataResponse.FilterItemModel selected = (FilterDataResponse.FilterItemModel) obj;
        // Null is checked before getName, so a cleared selection hides the bar instead of
        // throwing.
        if (selected != null
                && !TextUtils.equals(selected.getName(), ResourceUtils.getString(R.string.text_origin_picture))) {
            this.fragment.indicatorLayoutSeekBar.setVisibility(View.VISIBLE);
            EditFeedFilterAlphaModel alphaModel = new EditFeedFilterAlphaModel(selected);
            this.fragment.filterAlphaPresenter.bindData(alphaModel);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the views around
            // it don't shift.
            this.fragment.indicatorLayoutSeekBar.setVisibility(View.INVISIBLE);
        }
    }
}
