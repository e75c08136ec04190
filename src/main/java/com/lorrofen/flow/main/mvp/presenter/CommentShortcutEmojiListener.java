/*
 * Adapter that turns an emoji-row click callback into a quick comment: the value given to call is
 * sent, with the stored container and model, through the presenter's sendQuickComment.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.LinearLayout;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;

final class CommentShortcutEmojiListener implements Callback2 {

    private final ItemFeedOutSideCommentPresenter presenter;
    private final LinearLayout layout;
    private final ItemFeedOutSideCommentModel model;

    private CommentShortcutEmojiListener(ItemFeedOutSideCommentPresenter presenter,
                                          LinearLayout layout,
                                          ItemFeedOutSideCommentModel model) {
        this.presenter = presenter;
        this.layout = layout;
        this.model = model;
    }

    public static Callback2 create(ItemFeedOutSideCommentPresenter presenter,
                                                                    LinearLayout layout,
                                                                    ItemFeedOutSideCommentModel model) {
        return new CommentShortcutEmojiListener(presenter, layout, model);
    }

    @Override
    public void call(Object pos) {
        presenter.sendQuickComment(layout, model, (String) pos);
    }
}
