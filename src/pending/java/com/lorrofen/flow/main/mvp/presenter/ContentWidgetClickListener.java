/*
 * Click listener that dismisses a captured popup dialog through UserUtils.dismissDialogSafely,
 * using the activity found from the presenter's content view; the clicked view itself is ignored.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.common.ContextHolder;

final class ContentWidgetClickListener implements View.OnClickListener {

    private final ItemFeedContentPresenter presenter;
    private final PopupDialog widget;

    private ContentWidgetClickListener(ItemFeedContentPresenter presenter, PopupDialog widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    public static View.OnClickListener create(ItemFeedContentPresenter presenter,  PopupDialog widget) {
        return new ContentWidgetClickListener(presenter, widget);
    }

    @Override
    public void onClick(View view) {
        // The activity is looked up from the content view at click time, not when the listener is
        // created.
        UserUtils.dismissDialogSafely(ContextHolder.getActivityFromView(presenter.contentView), widget);
    }
}
