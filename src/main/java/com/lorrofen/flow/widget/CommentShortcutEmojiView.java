/*
 * Inflates the shortcut emoji layout and adds it as a child of this RelativeLayout, and stores a
 * String callback given through setClickItemEmojiCallback.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;

public class CommentShortcutEmojiView extends RelativeLayout {

    /**
     * Replaced by each setClickItemEmojiCallback call; stays null until one is made.
     */
    private Callback2<String> clickItemEmojiCallback;

    public CommentShortcutEmojiView(Context context) {
        this(context, null);
    }

    public CommentShortcutEmojiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentShortcutEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = ViewUtils.inflateLayoutFromApp(R.layout.layout_comment_shortcut_emoji_view);
        // Binding runs against the inflated root before it is added, so lookups use that view
        // rather than this layout.
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    public void setClickItemEmojiCallback(Callback2<String> callback) {
        this.clickItemEmojiCallback = callback;
    }

    public void setData(List<String> data){
    }
}
