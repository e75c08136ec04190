/*
 * List row of type ITEM_BIBI_FEED_COMMENT_DESC carrying a comment count, which setCommentSize can
 * change after construction.
 */
package com.lorrofen.flow.comment.mvp.model;

public class ItemBibiFeedCommentDescModel extends BaseCommentDataModel {

    private int commentSize;
    public int getCommentSize() {
        return commentSize;
    }
    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public ItemBibiFeedCommentDescModel(int commentSize) {
        super(BaseCommentDataModel.ITEM_BIBI_FEED_COMMENT_DESC);
        this.commentSize = commentSize;
    }
}
