/*
 * Editor action listener for a MentionEditText. It forwards every action, with its owning
 * CommentInputHelper and the bound edit text, to CommentInputHelper.handleEditorAction, whose
 * boolean tells the TextView whether the action was consumed.
 */
package com.lorrofen.flow.main.helper;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;

final class MentionEditorActionListener implements TextView.OnEditorActionListener {
    private final CommentInputHelper owner;
    private final MentionEditText editText;

    private MentionEditorActionListener(CommentInputHelper owner, MentionEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public static TextView.OnEditorActionListener create(CommentInputHelper owner, MentionEditText editText) {
        return new MentionEditorActionListener(owner, editText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return CommentInputHelper.handleEditorAction(owner, editText, v, actionId, event);
    }
}
