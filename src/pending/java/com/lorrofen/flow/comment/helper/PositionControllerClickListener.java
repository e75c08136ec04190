/*
 * Captures the same five values as PositionClickListener (manager, dialog, entity, position and
 * activity) but forwards them with the clicked view to CommentManager.access$10500. All five are
 * final and set once through create, so the position is the one given at creation time.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

final class PositionControllerClickListener implements View.OnClickListener {

    private final CommentManager controller;

    private final PopupDialog widget;

    private final ItemCommentEntity entity;

    private final int position;

    private final Activity activity;

    private PositionControllerClickListener(CommentManager manager, PopupDialog dialog, ItemCommentEntity entity, int position, Activity activity) {
        this.controller = manager;
        this.widget = dialog;
        this.entity = entity;
        this.position = position;
        this.activity = activity;
    }

    public static View.OnClickListener create(CommentManager manager, PopupDialog dialog, ItemCommentEntity entity, int position, Activity activity) {
        return new PositionControllerClickListener(manager, dialog, entity, position, activity);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10500(this.controller, this.widget, this.entity, this.position, this.activity, v);
    }
}
