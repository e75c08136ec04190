/*
 * Takes a Boolean state and a String text from an Action2, then either shows a disabled-comment
 * tip in the comment input or opens the keyboard view, depending on what isCommentDisabled returns
 * for the state.
 */
package com.lorrofen.flow.feed.video.fragment;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;

final class FeedLikeStateWithTextListener implements rx.functions.Action2 {
    private final FeedVideoCommentAndLikeFragment fragment;

    private FeedLikeStateWithTextListener(FeedVideoCommentAndLikeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action2 create(FeedVideoCommentAndLikeFragment fragment) {
        return new FeedLikeStateWithTextListener(fragment);
    }

    @Override
    public void call(Object state, Object text) {
        // The edit text is fetched even on the keyboard branch, so mKeyboardView and its inputView
        // must be non-null for either outcome.
        MentionEditText editTextInput = fragment.mKeyboardView.inputView.getEditTextInput();
        if (fragment.isCommentDisabled((Boolean) state)) {
            fragment.showDisableCommentTip(editTextInput, (String) text);
        } else {
            fragment.showKeyboardView();
        }
    }
}
