/*
 * Click listener that, on every click, passes the emoji captured when it was created to a
 * Callback2. CommentEmojiHelper.bindEmojiItem sets one on each emoji slot.
 */
package com.lorrofen.flow.widget.keyboard.mvp;

import android.view.View;

import com.lorrofen.flow.listener.Callback2;

final class EmojiClickListener implements View.OnClickListener {

    private final Callback2<String> callback;
    private final String emoji;

    private EmojiClickListener(Callback2<String> callback, String emoji) {
        this.callback = callback;
        this.emoji = emoji;
    }

    public static View.OnClickListener create(Callback2<String> callback, String emoji){
        return new EmojiClickListener(callback, emoji);
    }

    @Override
    public void onClick(View v) {
        callback.call(emoji);
    }
}
