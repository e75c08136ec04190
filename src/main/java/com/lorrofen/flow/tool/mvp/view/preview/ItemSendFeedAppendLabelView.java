/*
 * A linear-layout row holding one label text view, built from item_send_feed_add_label_view; the
 * text view is bound once inflation finishes and reached through getTextTotalFlagLabel.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSendFeedAppendLabelView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_total_flag_label)
    TextView textTotalFlagLabel;

    /**
     * Returns null before onFinishInflate has bound the field.
     */
    public TextView getTextTotalFlagLabel() {
        return textTotalFlagLabel;
    }

    public ItemSendFeedAppendLabelView(Context context) {
        this(context, null);
    }

    public ItemSendFeedAppendLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedAppendLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemSendFeedAppendLabelView inflate(ViewGroup parent) {
        // The cast requires the root of item_send_feed_add_label_view to be this class.
        return (ItemSendFeedAppendLabelView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_add_label_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist; ButterKnife locates the binder for this class and fills
        // the field from this view's own tree.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
