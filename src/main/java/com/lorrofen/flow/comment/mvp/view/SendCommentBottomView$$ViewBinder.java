/*
 * Connects a SendCommentBottomView to its two child views. bind looks up the comment input and the
 * send text by resource id, treating each as required, and casts each into the target's field.
 * unbind sets both fields back to null, so the target no longer holds the views.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SendCommentBottomView$$ViewBinder<T extends SendCommentBottomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment'");
        target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
        view = finder.findRequiredView(source, R.id.text_send_comment, "field 'textSendComment'");
        target.textSendComment = finder.castView(view, R.id.text_send_comment, "field 'textSendComment'");
    }

    @Override
    public void unbind(T target) {
        target.editComment = null;
        target.textSendComment = null;
    }
}
