/*
 * Sizes and fills one emoji cell. It gives the text view an equal share of the padded screen width
 * and attaches a click handler that reports the emoji string.
 */
package com.lorrofen.flow.comment.mvp.presenter;

import android.widget.RelativeLayout;

import com.lorrofen.flow.comment.mvp.model.ItemCommentEmojiModel;
import com.lorrofen.flow.comment.mvp.view.ItemCommentEmojiView;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.listener.Callback2;

public class EmojiItemPresenter extends BasePresenter<ItemCommentEmojiView, ItemCommentEmojiModel> {
    Callback2<String> clickListener;

    public void setClickListener(Callback2<String> clickListener) {
        this.clickListener = clickListener;
    }

    EmojiItemPresenter(ItemCommentEmojiView view) {
        super(view);
    }

    @Override
    public void bind(ItemCommentEmojiModel model) {
        //16dp是recyclerview的padding
        int screenWidth = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(16) * 2;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getTextItemEmoji().getLayoutParams();
        // emojiCount is at least 1 here, because CommentEmojiPresenter only creates items from a
        // non-empty list.
        layoutParams.width = screenWidth / model.getEmojiCount();
        view.getTextItemEmoji().setLayoutParams(layoutParams);

        view.getTextItemEmoji().setText(model.getEmojiUnicode());
        view.getTextItemEmoji().setOnClickListener(EmojiClickListener.create(this, model));
    }
}
