/*
 * Holds the state behind a feed's footer row that sits outside the comment area, tagged with the
 * FEED_OUT_SIDE_COMMENT_FOOTER data type. The feed entity, page type and empty-follow flag are
 * given at construction and have no setters. The two comment-shortcut flags start false and are
 * flipped later through their setters. The feed id is exposed through the
 * FeedRemovalListener.FeedIdProvider contract.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;

public class ItemFeedOutSideCommentModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private final ItemFeedDataEntity itemFeedData;
    private FeedPageType feedPageType;
    private boolean isEmptyFollow;

    private boolean hasCommentShortcut;//当前feed是否包含 快捷评论内容
    private boolean hadExpandCommentShortcut;//是否存在对快捷评论 交互 等于点击查看快捷评论展开


    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }

    public boolean isHasCommentShortcut() {
        return hasCommentShortcut;
    }

    public void setHasCommentShortcut(boolean hasCommentShortcut) {
        this.hasCommentShortcut = hasCommentShortcut;
    }

    public boolean isHadExpandCommentShortcut() {
        return hadExpandCommentShortcut;
    }

    public void setHadExpandCommentShortcut(boolean hadExpandCommentShortcut) {
        this.hadExpandCommentShortcut = hadExpandCommentShortcut;
    }

    /**
     * Both shortcut flags are reset to false here, so a fresh model never reports a shortcut until
     * a setter marks it.
     */
    public ItemFeedOutSideCommentModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType, boolean isEmptyFollow) {
        super(FeedDataType.FEED_OUT_SIDE_COMMENT_FOOTER);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = isEmptyFollow;
        this.hasCommentShortcut = false;
        this.hadExpandCommentShortcut = false;
    }

    @Override
    public String feedId() {
        // Falls back to an empty string when no feed entity was given, so callers comparing ids
        // get a non-null value instead of a NullPointerException.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
