/*
 * Item view holding one LinearLayout container that callers reach through getLayoutContainer; it
 * is created with inflate, bound by ButterKnife once inflation finishes, and returned as itself
 * from getView.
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

public class ItemSendFeedStatusView extends LinearLayout implements ViewProvider {

    @Bind(R.id.layout_container)
    LinearLayout layoutContainer;

    public LinearLayout getLayoutContainer() {
        return layoutContainer;
    }

    public ItemSendFeedStatusView(Context context) {
        super(context);
    }

    public ItemSendFeedStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSendFeedStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast succeeds only when the root element of item_home_send_feed_status_view is this
     * class; any other root throws ClassCastException.
     */
    public static ItemSendFeedStatusView inflate(ViewGroup parent) {
        return (ItemSendFeedStatusView) ViewUtils.inflateFromParent(parent, R.layout.item_home_send_feed_status_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate and run after the children exist; before this call
        // layoutContainer is null.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }

}
