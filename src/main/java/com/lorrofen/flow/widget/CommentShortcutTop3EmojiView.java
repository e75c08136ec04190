package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The three quick-comment emoji under a feed: tapping one sends it as a comment through the
 * click callback (at most once a second per emoji). A tap beside the emoji is taken by the row
 * and does nothing, so it does not open the comment below.
 */
public class CommentShortcutTop3EmojiView extends LinearLayout {

    private static final int EMOJI_COUNT = 3;

    private Callback2<String> clickItemEmojiCallback;

    public CommentShortcutTop3EmojiView(Context context) {
        this(context, null);
    }

    public CommentShortcutTop3EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < EMOJI_COUNT; i++) {
            TextView textEmoji = new TextView(context);
            textEmoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textEmoji.setVisibility(GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            addView(textEmoji, params);
            RxView.clicks(textEmoji).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(CommentEmojiTextAction.create(this, textEmoji));
        }
        RxView.clicks(this).subscribe(CommentEmojiClickAction.create(this));
    }

    public void setClickItemEmojiCallback(Callback2<String> callback) {
        this.clickItemEmojiCallback = callback;
    }

    /** Shows the first three emoji of data; slots without one are hidden. */
    public void setData(List<ItemEmojiDataBean> data) {
        for (int i = 0; i < EMOJI_COUNT; i++) {
            TextView textEmoji = (TextView) getChildAt(i);
            String emoji = data != null && i < data.size() ? data.get(i).getEmoji() : null;
            textEmoji.setText(emoji);
            textEmoji.setVisibility(emoji == null || emoji.isEmpty() ? GONE : VISIBLE);
        }
    }

    static void onEmojiTextClick(CommentShortcutTop3EmojiView view, TextView textView, Void click) {
        if (view.clickItemEmojiCallback != null) {
            view.clickItemEmojiCallback.call(textView.getText().toString());
        }
    }

    static void onEmojiClick(CommentShortcutTop3EmojiView view, Void click) {
        // the row keeps the tap to itself
    }
}
