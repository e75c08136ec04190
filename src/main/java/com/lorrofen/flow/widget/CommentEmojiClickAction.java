/*
 * Adapts an RxJava Action1 to the static emoji-click handler: each emitted item is cast to Void
 * and passed, with the emoji view captured at creation, to onEmojiClick.
 */
package com.lorrofen.flow.widget;

final class CommentEmojiClickAction implements rx.functions.Action1 {

    private final CommentShortcutTop3EmojiView emojiView;

    private CommentEmojiClickAction(CommentShortcutTop3EmojiView emojiView) {
        this.emojiView = emojiView;
    }

    public static rx.functions.Action1 create(CommentShortcutTop3EmojiView emojiView) {
        return new CommentEmojiClickAction(emojiView);
    }

    @Override
    public void call(Object o) {
        CommentShortcutTop3EmojiView.onEmojiClick(emojiView, (Void) o);
    }
}
