/*
 * Adapts an RxJava Action1 so that each emitted item, cast to Void, reaches the static
 * onEmojiTextClick handler together with the emoji view and text view captured at creation.
 */
package com.lorrofen.flow.widget;

import android.widget.TextView;

final class CommentEmojiTextAction implements rx.functions.Action1 {

    private final CommentShortcutTop3EmojiView emojiView;
    private final TextView textView;

    private CommentEmojiTextAction(CommentShortcutTop3EmojiView emojiView, TextView textView) {
        this.emojiView = emojiView;
        this.textView = textView;
    }

    public static rx.functions.Action1 create(CommentShortcutTop3EmojiView emojiView, TextView textView) {
        return new CommentEmojiTextAction(emojiView, textView);
    }

    @Override
    public void call(Object o) {
        // Void has no instances, so this cast succeeds only when the emitted item is null.
        CommentShortcutTop3EmojiView.onEmojiTextClick(emojiView, textView, (Void) o);
    }
}
