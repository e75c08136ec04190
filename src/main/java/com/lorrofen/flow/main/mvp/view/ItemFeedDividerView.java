/*
 * Provides a spacer row for the feed list. It is a Space that draws nothing and is created from
 * its own layout resource through inflate, so it takes whatever size that layout gives it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Desc: Feed流分隔View
 */

public class ItemFeedDividerView extends Space implements ViewProvider {

    public ItemFeedDividerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemFeedDividerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedDividerView(@NonNull Context context) {
        super(context);
    }

    public static ItemFeedDividerView inflate(ViewGroup parent) {
        // The cast requires item_feed_divider_view to have this class as its root; any other root
        // type makes this line throw ClassCastException.
        return (ItemFeedDividerView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_divider_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
