/*
 * Carries the comment count for the row of the mixed bibi list that describes comments, tagged
 * ITEM_COMMENT_DESC.
 */
package com.lorrofen.flow.bibi.mvp.model;

public class SchoolBibiCommentDescModel extends SchoolBibiListModel {

    private int commentSize;


    public int getCommentSize() {
        return commentSize;
    }

    public SchoolBibiCommentDescModel(int commentSize) {
        super(ItemBibiType.ITEM_COMMENT_DESC);
        this.commentSize = commentSize;
    }
}
