/*
 * Takes a Boolean and a String and sets up the fragment's comment input. The input is either
 * marked disabled using the String, or the adapter gets an add-comment click handler.
 */
package com.lorrofen.flow.video.fragment;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;

/**
 * Forwards a Boolean and a String to the fragment, in that order.
 */
final class HotVideoBoolStringAction implements rx.functions.Action2 {
    private final HotVideoPlayFragment fragment;

    private HotVideoBoolStringAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoBoolStringAction(fragment);
    }

    @Override
    public void call(Object arg0, Object arg1) {
        MentionEditText editTextInput = fragment.keyboardWithEmojiPanelLayout.getBottomInputItemView().getEditTextInput();
        // The raw flag goes through canComment. Only a true result uses the String, together with
        // the input field.
        if (fragment.canComment((Boolean) arg0)) {
            fragment.showCommentDisabled(editTextInput, (String) arg1);
        } else {
            fragment.commentAdapter.setOnAddCommentClickListener(HotVideoViewCallback.create(fragment));
        }
    }
}
