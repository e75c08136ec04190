/*
 * Supplies the feed detail page's empty-comment placeholder as a RelativeLayout that returns
 * itself through ViewProvider, with no bound fields, so all of its content comes from the layout
 * that inflates it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Desc: Feed详情页 暂无评论
 */

public class ItemFeedDetailEmptyCommentView extends RelativeLayout implements ViewProvider {

    public ItemFeedDetailEmptyCommentView(Context context) {
        this(context, null);
    }

    public ItemFeedDetailEmptyCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedDetailEmptyCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation ends because child views do not exist before then; this
        // class declares no @Bind fields, so nothing of its own is assigned here.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
