/*
 * A PullRecyclerView that adds no behavior of its own and returns itself from getView, so code
 * that expects a ViewProvider can take this list directly.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

/**
 * 评论输入区域emoji键盘
 */
public class CommentEmojiView extends PullRecyclerView implements ViewProvider {

    public CommentEmojiView(Context context) {
        super(context);
    }

    public CommentEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }
}
