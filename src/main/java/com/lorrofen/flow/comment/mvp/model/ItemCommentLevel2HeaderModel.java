/*
 * Row of type LEVEL_2_HEADER tied to a parent ItemCommentEntity. It holds two counts that are
 * fixed at construction and returned unchanged, plus a last reply id that can be updated later.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;

public class ItemCommentLevel2HeaderModel extends BaseCommentDataModel {

    private final ItemCommentEntity itemComment;

    public ItemCommentEntity getItemComment() {
        return itemComment;
    }

    private final int shouldShowLevel2Num;

    public int getShouldShowLevel2Num() {
        return shouldShowLevel2Num;
    }

    private final int showLevel2Limit;

    public int getShowLevel2Limit() {
        return showLevel2Limit;
    }

    /**
     * Apart from the school flag, this is the only field that can change after construction. It is
     * null until setLastLevel2CommentId runs.
     */
    private String lastLevel2CommentId;

    public String getLastLevel2CommentId() {
        return lastLevel2CommentId;
    }

    public void setLastLevel2CommentId(String lastLevel2CommentId) {
        this.lastLevel2CommentId = lastLevel2CommentId;
    }

    // 标识评论来源于校园radio，默认是false
    private boolean fromSchoolBibi;

    public boolean isFromSchoolBibi() {
        return fromSchoolBibi;
    }

    public void setFromSchoolBibi(boolean fromSchoolBibi) {
        this.fromSchoolBibi = fromSchoolBibi;
    }

    /**
     * Both counts are stored as given, so whatever values the caller passes are exactly what the
     * getters return.
     */
    public ItemCommentLevel2HeaderModel(ItemCommentEntity itemComment, int shouldShowLevel2Num, int showLevel2Limit) {
        super(BaseCommentDataModel.LEVEL_2_HEADER);
        this.itemComment = itemComment;
        this.shouldShowLevel2Num = shouldShowLevel2Num;
        this.showLevel2Limit = showLevel2Limit;
    }
}
