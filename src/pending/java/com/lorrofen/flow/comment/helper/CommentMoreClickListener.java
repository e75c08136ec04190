/*
 * Click listener that forwards a tap to the static Level2CommentHelper.onCommentActionClick, along
 * with the activity, level-2 comment and popup dialog it was created with.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class CommentMoreClickListener implements View.OnClickListener {

    private final Activity activity;
    private final ItemLevel2CommentEntity entity;
    private final PopupDialog dialog;

    private CommentMoreClickListener(Activity activity, ItemLevel2CommentEntity entity, PopupDialog dialog) {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Activity activity, ItemLevel2CommentEntity entity, PopupDialog dialog) {
        return new CommentMoreClickListener(activity, entity, dialog);
    }

    @Override
    public void onClick(View v) {
        // No helper instance is involved; the clicked view is passed through unchanged.
        Level2CommentHelper.onCommentActionClick(activity, entity, dialog, v);
    }
}
