/*
 * Guide item: a FrameLayout inflated from item_send_feed_guide_view whose one LinearLayout child
 * is bound in onFinishInflate and handed out by getLayoutSendFeedGuide. Unlike the items that
 * chain their constructors, each constructor here calls its FrameLayout counterpart directly.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSendFeedGuideView extends FrameLayout implements ViewProvider {

    @Bind(R.id.layout_send_feed_guide)
    LinearLayout layoutSendFeedGuide;

    public LinearLayout getLayoutSendFeedGuide() {
        return layoutSendFeedGuide;
    }

    public ItemSendFeedGuideView(Context context) {
        super(context);
    }

    public ItemSendFeedGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSendFeedGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemSendFeedGuideView inflate(ViewGroup parent) {
        return (ItemSendFeedGuideView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_guide_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are attached, so the lookup by id can succeed; a view made
        // only with a constructor never reaches this and keeps a null field.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
