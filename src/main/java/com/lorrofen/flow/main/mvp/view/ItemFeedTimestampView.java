/*
 * Timestamp row in the feed: a RelativeLayout holding one text view. It is built from the
 * item_feed_timestamp_view layout by inflate, onFinishInflate binds the text view through the
 * generated binder, and getView returns the widget for ViewProvider callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ItemFeedTimestampView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.text_feed_timestamp)
    TextView textFeedTimestamp;

    public TextView getTextFeedTimestamp() {
        return textFeedTimestamp;
    }

    /**
     * Each constructor only calls the matching superclass constructor. The text field is filled
     * only when the widget is inflated from XML.
     */
    public ItemFeedTimestampView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFeedTimestampView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedTimestampView(@NonNull Context context) {
        super(context);
    }

    public static ItemFeedTimestampView inflate(ViewGroup parent) {
        return (ItemFeedTimestampView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_timestamp_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait until inflation has finished so that the text view can be found among
        // this widget's children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
