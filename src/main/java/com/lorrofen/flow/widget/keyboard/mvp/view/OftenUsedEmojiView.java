/*
 * Outer view of the often-used emoji row, inflated from layout_often_used_emoji_view.
 * onFinishInflate binds its inner LinearLayout. On each bind, OftenUsedEmojiPresenter toggles this
 * view's visibility and replaces the inner container's only child with a newly filled
 * AllBottomEmojiView.
 */
package com.lorrofen.flow.widget.keyboard.mvp.view;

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
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class OftenUsedEmojiView extends LinearLayout implements ViewProvider {

    @Bind(R.id.layout_often_used_emoji)
    LinearLayout layoutOftenUsedEmoji;

    /**
     * Returns null until onFinishInflate has bound the field.
     */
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
        // The cast holds only if the view returned for this layout is an OftenUsedEmojiView.
        return (OftenUsedEmojiView) ViewUtils.inflateFromParent(parent, R.layout.layout_often_used_emoji_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
