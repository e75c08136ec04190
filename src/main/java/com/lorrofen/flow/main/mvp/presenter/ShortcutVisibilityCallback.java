/*
 * Rx action used as the shortcut panel's click handler: each call sends a quick comment through
 * the presenter with the stored container and model and an empty emoji string, so the resulting
 * shortcut model carries no preselected emoji. The emitted value itself is ignored.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.LinearLayout;

import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;

import rx.functions.Action1;

final class ShortcutVisibilityCallback implements Action1 {

    private final ItemFeedOutSideCommentPresenter presenter;
    private final LinearLayout layout;
    private final ItemFeedOutSideCommentModel model;

    private ShortcutVisibilityCallback(ItemFeedOutSideCommentPresenter presenter,
                                        LinearLayout layout,
                                        ItemFeedOutSideCommentModel model) {
        this.presenter = presenter;
        this.layout = layout;
        this.model = model;
    }

    public static Action1 create(ItemFeedOutSideCommentPresenter presenter,
                                      LinearLayout layout,
                                      ItemFeedOutSideCommentModel model) {
        return new ShortcutVisibilityCallback(presenter, layout, model);
    }

    @Override
    public void call(Object unused) {
        presenter.sendQuickComment(layout, model, "");
    }
}
