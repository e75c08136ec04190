/*
 * A RelativeLayout row that shows one emoji through a single TextView. inflate builds it from
 * item_comment_emoji_view under a parent, onFinishInflate binds textItemEmoji, and
 * getTextItemEmoji hands that view to the code that fills the row.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * 评论emoji列表item
 */
public class ItemCommentEmojiView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.text_item_emoji)
    TextView textItemEmoji;

    public TextView getTextItemEmoji() {
        return textItemEmoji;
    }

    public ItemCommentEmojiView(Context context) {
        super(context);
    }

    public ItemCommentEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCommentEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemCommentEmojiView inflate(ViewGroup parent) {
        // The cast holds only when the layout's root element is this class; any other root throws
        // ClassCastException here.
        return (ItemCommentEmojiView) ViewUtils.inflateFromParent(parent, R.layout.item_comment_emoji_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after super means the children already exist; until this runs, getTextItemEmoji
        // returns null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
