/*
 * Forms the footer row of the feed list as a LinearLayout created from its layout through inflate.
 * Its one child under text_comment_at_content is bound after inflation and handed out through
 * getLayoutCommentAt.
 */
package com.lorrofen.flow.main.mvp.view;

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

/**
 * FeedList列表的FooterView
 */
public class ItemFeedFooterView extends LinearLayout implements ViewProvider {

    /**
     * Typed as a plain View, so callers can show, hide or click it but must cast it for anything
     * type-specific.
     */
    @Bind(R.id.text_comment_at_content)
    View layoutCommentAt;

    public View getLayoutCommentAt() {
        return layoutCommentAt;
    }

    public ItemFeedFooterView(Context context) {
        this(context, null);
    }

    public ItemFeedFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedFooterView inflate(ViewGroup parent) {
        // The cast requires item_feed_footer_view to have this class as its root.
        return (ItemFeedFooterView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_footer_view);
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
