/*
 * Click listener tied to one list position. It stores a CommentManager, a popup dialog, a comment
 * entity, an int position and an activity, and each click hands them in that order, followed by
 * the clicked view, to CommentManager.access$10200. The position is fixed when create is called,
 * so it does not follow later changes to the list.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

final class PositionClickListener implements View.OnClickListener {

    private final CommentManager controller;

    private final PopupDialog widget;

    private final ItemCommentEntity entity;

    private final int position;

    private final Activity activity;

    private PositionClickListener(CommentManager manager, PopupDialog dialog, ItemCommentEntity entity, int position, Activity activity) {
        this.controller = manager;
        this.widget = dialog;
        this.entity = entity;
        this.position = position;
        this.activity = activity;
    }

    public static View.OnClickListener create(CommentManager manager, PopupDialog dialog, ItemCommentEntity entity, int position, Activity activity) {
        return new PositionClickListener(manager, dialog, entity, position, activity);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10200(this.controller, this.widget, this.entity, this.position, this.activity, v);
    }
}
