/*
 * A bottom bar widget for a feed detail screen, holding an emoji list and a keyboard-with-emoji
 * panel taken from its inflated children. ButterKnife fills both fields in onFinishInflate through
 * the generated binder, the getters expose them, and getView returns the widget for ViewProvider
 * callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class ItemFeedDetailBottomView extends LinearLayout implements ViewProvider {

    @Bind(R.id.recyclerView_emoji)
    CommentEmojiView recyclerViewEmoji;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboard;

    public CommentEmojiView getRecyclerViewEmoji() {
        return recyclerViewEmoji;
    }

    public KeyboardWithEmojiPanelLayout getKeyboard() {
        return keyboard;
    }

    /**
     * Each constructor calls the matching LinearLayout constructor directly rather than chaining,
     * so nothing is set up beyond what the superclass does.
     */
    public ItemFeedDetailBottomView(Context context) {
        super(context);
    }

    public ItemFeedDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation has added the children. Before that point both getters return null,
        // and they stay null when the widget is created in code without a layout.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }


}
