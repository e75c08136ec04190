/*
 * An Rx filter predicate used by Level2CommentHelper2.showLevel2Data. A reply entity passes when
 * CommentController.isCommentVisible returns true for it, and because the class is raw-typed, call
 * casts its argument to ItemLevel2CommentEntity.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

import rx.functions.Func1;

final class Level2EntityMapper implements Func1 {

    private final CommentController presenter;

    private Level2EntityMapper(CommentController controller) {
        this.presenter = controller;
    }

    public static Func1 create(CommentController controller) {
        return new Level2EntityMapper(controller);
    }

    @Override
    public Object call(Object o) {
        return this.presenter.isCommentVisible((ItemLevel2CommentEntity) o);
    }
}
