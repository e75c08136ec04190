/*
 * A LinearLayout wrapping one inner LinearLayout, layoutOftenUsedEmoji, that comes from
 * layout_often_used_emoji_view. The static inflate builds the view through ViewUtils.
 * onFinishInflate then binds the inner layout with ButterKnife, so getLayoutOftenUsedEmoji returns
 * null before inflation completes.
 */
package com.lorrofen.flow.widget.keyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.base.BaseViewHolder2;

public class OftenUsedEmojiView extends LinearLayout implements BaseViewHolder2 {

    @Bind(R.id.layout_often_used_emoji)
    LinearLayout layoutOftenUsedEmoji;

    public LinearLayout getLayoutOftenUsedEmoji() {
        return layoutOftenUsedEmoji;
    }

    public OftenUsedEmojiView(Context context) {
        this(context, null);
    }

    public OftenUsedEmojiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OftenUsedEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static OftenUsedEmojiView inflate(ViewGroup parent) {
        // Relies on the layout's root being an OftenUsedEmojiView; any other root type throws
        // ClassCastException.
        return (OftenUsedEmojiView) ViewUtils.inflate(parent, R.layout.layout_often_used_emoji_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups run on this view's own children, since it is both target and source.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
