/*
 * Binds the footer of a feed card and shows the comment row only when the model has a comment. The
 * row's text is built by a new CommentTextHelper that uses the formatter from setCommentFormatter,
 * and tapping the row asks that same helper to start a reply.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.helper.CommentTextHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedFooterView;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import rx.functions.Action4;

public class ItemFeedFooterPresenter extends BasePresenter<ItemFeedFooterView, ItemFeedFooterModel> {

    /**
     * Passed to each CommentTextHelper as its listener; it stays null if setCommentFormatter is
     * never called.
     */
    private Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> commentFormatter;

    public void setCommentFormatter(Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> commentFormatter) {
        this.commentFormatter = commentFormatter;
    }

    public ItemFeedFooterPresenter(ItemFeedFooterView view) {
        super(view);
    }

    @Override
    public void bindData(ItemFeedFooterModel model) {
        RecyclerViewUtils.enableFullSpan(view);
        bindCommentAt(model.getItemFeedData(), model.getItemCommentEntity(), model.getFeedPageType(), model.isEmptyFollow());
    }

    private void bindCommentAt(ItemFeedDataEntity itemFeedData, ItemCommentEntity itemCommentEntity, FeedPageType type, boolean isEmptyFollow) {
        TextView commentAtContent = ((TextView) view.findViewById(R.id.text_comment_at_content));
        View commentAtLayout = view.findViewById(R.id.layout_comment_at);
        // A null comment hides the row and skips the text and click setup, so the view keeps
        // whatever text and listener an earlier bind gave it.
        commentAtLayout.setVisibility(itemCommentEntity == null ? View.GONE : View.VISIBLE);

        if (itemCommentEntity != null) {
            // A new helper is made for each bind, so the text and the click listener below share
            // one helper tied to this item.
            CommentTextHelper commentTextHelper = CommentTextHelper.create();
            commentTextHelper.setListener(commentFormatter);
            commentTextHelper.bindComment(itemCommentEntity, itemFeedData, commentAtContent, type, isEmptyFollow);
            commentAtLayout.setOnClickListener(CommentAtClickListener.create(commentTextHelper, itemFeedData, itemCommentEntity, type));
        }
    }
}
