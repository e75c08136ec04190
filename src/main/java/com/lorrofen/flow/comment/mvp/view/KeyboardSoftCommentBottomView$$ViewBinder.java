/*
 * Wires the comment bar's edit field and send button into a KeyboardSoftCommentBottomView: bind
 * looks up each id under source and assigns the cast view to the target's package-visible field,
 * and unbind clears those fields.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class KeyboardSoftCommentBottomView$$ViewBinder<T extends com.lorrofen.flow.comment.mvp.view.KeyboardSoftCommentBottomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so a
        // layout missing either view fails at bind time.
        view = finder.findRequiredView(source, R.id.edit_mention_comment, "field 'editComment'");
        target.editComment = finder.castView(view, R.id.edit_mention_comment, "field 'editComment'");
        view = finder.findRequiredView(source, R.id.text_send_comment, "field 'textSendComment'");
        target.textSendComment = finder.castView(view, R.id.text_send_comment, "field 'textSendComment'");
    }

    @Override
    public void unbind(T target) {
        target.editComment = null;
        target.textSendComment = null;
    }
}
