/*
 * Click listener that holds an activity, a comment entity and a popup dialog, and on each click
 * passes them with the clicked view to CommentManager.access$10000. The private constructor leaves
 * the static create factory as the only way to build one, and that factory returns the plain
 * View.OnClickListener type.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

final class ActivityEntityClickListener implements View.OnClickListener {

    private final Activity activity;

    private final ItemCommentEntity entity;

    private final PopupDialog widget;

    private ActivityEntityClickListener(Activity activity, ItemCommentEntity entity, PopupDialog dialog) {
        this.activity = activity;
        this.entity = entity;
        this.widget = dialog;
    }

    public static View.OnClickListener create(Activity activity, ItemCommentEntity itemCommentEntity, PopupDialog dialog) {
        return new ActivityEntityClickListener(activity, itemCommentEntity, dialog);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10000(this.activity, this.entity, this.widget, v);
    }
}
