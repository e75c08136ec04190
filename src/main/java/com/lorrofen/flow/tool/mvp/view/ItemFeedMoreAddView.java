/*
 * A plain LinearLayout item with no bound children, created through inflate and returned as itself
 * from getView, so callers that take a ViewProvider can use it directly.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemFeedMoreAddView extends LinearLayout implements ViewProvider {

    public ItemFeedMoreAddView(Context context) {
        super(context);
    }

    public ItemFeedMoreAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedMoreAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedMoreAddView inflate(ViewGroup parent) {
        // No onFinishInflate override exists, so nothing is bound. The cast requires the root of
        // item_feed_more_preview_add to be this class.
        return (ItemFeedMoreAddView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_more_preview_add);
    }

    @Override
    public View getView() {
        return this;
    }

}
