/*
 * A RelativeLayout row that shows the empty-feed message. inflate builds it from
 * item_feed_empty_view under the given parent. Once inflation completes, onFinishInflate binds
 * textEmptyFeed, and getView returns the layout itself for ViewProvider users.
 */
package com.lorrofen.flow.userprofile.mvp.view;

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

public class ItemFeedWallEmptyView extends RelativeLayout implements ViewProvider {

    /**
     * Only set once onFinishInflate has run, so getTextEmptyFeed returns null on an instance that
     * was not inflated from XML.
     */
    @Bind(R.id.text_empty_feed)
    TextView textEmptyFeed;

    public TextView getTextEmptyFeed() {
        return textEmptyFeed;
    }

    public ItemFeedWallEmptyView(Context context) {
        super(context);
    }

    public ItemFeedWallEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedWallEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedWallEmptyView inflate(ViewGroup parent) {
        // Throws ClassCastException if the root of item_feed_empty_view is some other view class.
        return (ItemFeedWallEmptyView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_empty_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so that the children exist before ButterKnife looks them up.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
