/*
 * Supplies the feed list's no-content tip as a plain AppCompatTextView created from its own
 * layout. It binds nothing and serves itself through ViewProvider, so its text and style come
 * entirely from that layout resource.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Desc: Feed列表页无内容提示View
 */

public class ItemFeedEmptyTipView extends AppCompatTextView implements ViewProvider {

    public ItemFeedEmptyTipView(Context context) {
        super(context);
    }

    public ItemFeedEmptyTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedEmptyTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedEmptyTipView inflate(ViewGroup parent){
        // The cast needs item_feed_empty_divider_tip to have this class as its root, or the call
        // throws ClassCastException.
        return (ItemFeedEmptyTipView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_empty_divider_tip);
    }

    @Override
    public View getView() {
        return this;
    }
}
