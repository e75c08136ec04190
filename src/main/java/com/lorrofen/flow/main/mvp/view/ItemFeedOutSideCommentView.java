/*
 * Feed item wrapping a comment container and a divider line, produced from the
 * item_feed_out_side_comment_view layout by inflate. After inflation, onFinishInflate binds both
 * fields through the generated binder, and the getters then return them. getView returns the
 * widget for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class ItemFeedOutSideCommentView extends LinearLayout implements ViewProvider {

    @Bind(R.id.layout_item_feed_outside_comment)
    LinearLayout layoutItemFeedOutsideComment;
    @Bind(R.id.layout_item_feed_outside_line)
    View lineView;

    public LinearLayout getLayoutItemFeedOutsideComment() {
        return layoutItemFeedOutsideComment;
    }

    public View getLineView() {
        return lineView;
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one with a null attribute
     * set and a zero default style. None of them inflates children.
     */
    public ItemFeedOutSideCommentView(Context context) {
        this(context, null);
    }

    public ItemFeedOutSideCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedOutSideCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedOutSideCommentView inflate(ViewGroup parent) {
        return (ItemFeedOutSideCommentView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_out_side_comment_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in a constructor because the child views exist only
        // after inflation.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
