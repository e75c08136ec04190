/*
 * Stateless RxJava Func1 that maps a comment list model to its id through
 * FeedCommentController.getItemCommentId; every caller shares one instance.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;

import rx.functions.Func1;

final class CommentModelMapper implements Func1 {

    private static final CommentModelMapper INSTANCE = new CommentModelMapper();

    private CommentModelMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
	public Object call(Object model) {
		return FeedCommentController.getItemCommentId((BaseCommentDataModel) model);
	}
}
