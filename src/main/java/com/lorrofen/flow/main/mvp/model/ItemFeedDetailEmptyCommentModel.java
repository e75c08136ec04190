/*
 * Data-free row for a detail comment list, carrying only the code 13 passed to
 * BaseCommentDataModel.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;

public class ItemFeedDetailEmptyCommentModel extends BaseCommentDataModel {

    public ItemFeedDetailEmptyCommentModel() {
        super(13);
    }
}
