/*
 * Click listener bound to a CommentManager instance rather than an activity. It keeps that
 * manager, a comment entity and a popup dialog, and on click forwards them and the clicked view to
 * CommentManager.access$10400; instances come only from the static create factory.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

final class ControllerEntityClickListener implements View.OnClickListener {

    private final CommentManager controller;

    private final ItemCommentEntity entity;

    private final PopupDialog widget;

    private ControllerEntityClickListener(CommentManager manager, ItemCommentEntity entity, PopupDialog dialog) {
        this.controller = manager;
        this.entity = entity;
        this.widget = dialog;
    }

    public static View.OnClickListener create(CommentManager manager, ItemCommentEntity entity, PopupDialog dialog) {
        return new ControllerEntityClickListener(manager, entity, dialog);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10400(this.controller, this.entity, this.widget, v);
    }
}
