/*
 * Row of type LEVEL_2 wrapping one ItemLevel2CommentEntity. The entity and the timestamp flag are
 * final, and only fromSchoolBibi, which starts false, can change afterwards.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

public class ItemCommentLevel2Model extends BaseCommentDataModel {

    private final ItemLevel2CommentEntity level2CommentEntity;

    public ItemLevel2CommentEntity getLevel2CommentEntity() {
        return level2CommentEntity;
    }

    private final boolean showCommentTimestamp;

    public boolean isShowCommentTimestamp() {
        return showCommentTimestamp;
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
     * The type is fixed to LEVEL_2 here, so this class cannot build a second-level row with any
     * other code.
     */
    public ItemCommentLevel2Model(ItemLevel2CommentEntity level2CommentEntity, boolean showCommentTimestamp) {
        super(BaseCommentDataModel.LEVEL_2);
        this.level2CommentEntity = level2CommentEntity;
        this.showCommentTimestamp = showCommentTimestamp;
    }
}
