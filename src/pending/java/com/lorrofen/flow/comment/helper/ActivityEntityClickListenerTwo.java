/*
 * Same shape as ActivityEntityClickListener: it captures an activity, a comment entity and a popup
 * dialog once through create. Each click forwards those three plus the clicked view to
 * CommentManager.access$10700 instead.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

final class ActivityEntityClickListenerTwo implements View.OnClickListener {

    private final Activity activity;

    private final ItemCommentEntity entity;

    private final PopupDialog widget;

    private ActivityEntityClickListenerTwo(Activity activity, ItemCommentEntity entity, PopupDialog dialog) {
        this.activity = activity;
        this.entity = entity;
        this.widget = dialog;
    }

    public static View.OnClickListener create(Activity activity, ItemCommentEntity itemCommentEntity, PopupDialog dialog) {
        return new ActivityEntityClickListenerTwo(activity, itemCommentEntity, dialog);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10700(this.activity, this.entity, this.widget, v);
    }
}
