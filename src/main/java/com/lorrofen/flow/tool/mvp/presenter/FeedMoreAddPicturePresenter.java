/*
 * Binds an add-picture tile. A tap finds the activity that hosts the view and opens
 * AddPictureHelper from it, and does nothing if there is no activity or it is finishing.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreAddPreviewModel;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreAddView;
import com.lorrofen.flow.utils.AddPictureHelper;

class FeedMoreAddPicturePresenter extends BasePresenter<ItemFeedMoreAddView, ItemFeedMoreAddPreviewModel> {
    final FeedMoreFilterPreviewPresenter.FeedMoreFilterPreviewAdapter outerAdapter;

    FeedMoreAddPicturePresenter(FeedMoreFilterPreviewPresenter.FeedMoreFilterPreviewAdapter adapter, ItemFeedMoreAddView view) {
        super(view);
        outerAdapter = adapter;
    }

    @Override
    public void bind(ItemFeedMoreAddPreviewModel model) {
        view.setOnClickListener(v -> {
            // The activity is looked up again on every tap, so a view that is moved to another
            // host still opens from its current activity.
            Activity activity = ContextHolder.getActivityFromView(view);
            if (activity != null && !activity.isFinishing()) {
                AddPictureHelper.open(activity);
            }
        });
    }
}
