/*
 * Feed row with no bound fields or logic of its own. Its look comes entirely from the
 * item_feed_relation_line_view layout, which inflate builds under a parent, and getView returns it
 * for ViewProvider callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemFeedRelationLineView extends LinearLayout implements ViewProvider {

    public ItemFeedRelationLineView(Context context) {
        super(context);
    }

    public ItemFeedRelationLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedRelationLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedRelationLineView inflate(ViewGroup parent) {
        // The cast needs the layout root to be this class; otherwise it throws ClassCastException.
        return (ItemFeedRelationLineView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_relation_line_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
