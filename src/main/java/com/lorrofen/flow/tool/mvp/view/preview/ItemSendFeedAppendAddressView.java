/*
 * A relative-layout block for attaching an address, built from item_send_feed_add_address_view: a
 * prompt text inside an append container, a PullRecyclerView of addresses and an
 * ItemAddressDetailView for one address. The children are bound when inflation finishes and handed
 * to callers through getters.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class ItemSendFeedAppendAddressView extends RelativeLayout implements ViewProvider{

    /**
     * All four fields are null until binding, so getters on a view made with new return null.
     */
    @Bind(R.id.text_append_address)
    TextView textAppendAddress;
    @Bind(R.id.recyclerView_address)
    PullRecyclerView recyclerViewAddress;
    @Bind(R.id.layout_append_address)
    LinearLayout layoutAppendAddress;
    /**
     * Bound to a nested ItemAddressDetailView, which binds its own children in its own
     * onFinishInflate as its subtree finishes, before this view's.
     */
    @Bind(R.id.layout_address_detail)
    ItemAddressDetailView layoutAddressDetail;

    public TextView getTextAppendAddress() {
        return textAppendAddress;
    }

    public PullRecyclerView getRecyclerViewAddress() {
        return recyclerViewAddress;
    }

    public LinearLayout getLayoutAppendAddress() {
        return layoutAppendAddress;
    }

    public ItemAddressDetailView getLayoutAddressDetail() {
        return layoutAddressDetail;
    }

    public ItemSendFeedAppendAddressView(Context context) {
        this(context, null);
    }

    public ItemSendFeedAppendAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedAppendAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root of item_send_feed_add_address_view to be this class.
     */
    public static ItemSendFeedAppendAddressView inflate(ViewGroup parent) {
        return (ItemSendFeedAppendAddressView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_add_address_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come after super.onFinishInflate so the children, including the nested detail row,
        // are in place before the lookups.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
