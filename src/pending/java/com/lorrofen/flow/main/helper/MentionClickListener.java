/*
 * A click listener that forwards each click to CommentInputHelper.handleMentionClick, together
 * with the helper and the MentionEditText captured when it was created. Instances come only from
 * the static of factory, because the constructor is private.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;

final class MentionClickListener implements View.OnClickListener {

    private final CommentInputHelper owner;

    private final MentionEditText editText;

    private MentionClickListener(CommentInputHelper owner, MentionEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public static View.OnClickListener of(CommentInputHelper owner, MentionEditText editText) {
        return new MentionClickListener(owner, editText);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on unchanged, beside the captured edit text.
        CommentInputHelper.handleMentionClick(owner, editText, v);
    }
}
