/*
 * A list row view with two text fields, a name line and an address line, which an adapter fills
 * through the getters. Instances come from inflate, and the child fields are wired only after
 * inflation finishes.
 */
package com.lorrofen.flow.setting.location;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemNearbyTop5AddressView extends LinearLayout implements ViewProvider {

    public TextView getTextAddressName() {
        return textAddressName;
    }

    public TextView getTextAddressInfo() {
        return textAddressInfo;
    }

    @Bind(R.id.text_address_name)
    TextView textAddressName;
    @Bind(R.id.text_address_info)
    TextView textAddressInfo;

    public ItemNearbyTop5AddressView(Context context) {
        super(context);
    }

    public ItemNearbyTop5AddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemNearbyTop5AddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Casts the inflated root to this type, so the layout's root element must be this class or a
     * ClassCastException follows.
     */
    public static ItemNearbyTop5AddressView inflate(ViewGroup parent) {
        return (ItemNearbyTop5AddressView) ViewUtils.inflateFromParent(parent, R.layout.item_top_5_address_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here because the child views exist only after inflation;
        // before this runs, both getters return null.
        ButterKnife.bind(this, this);
    }

    /**
     * Hands back the row itself, which is how the adapter reaches the view behind this provider.
     */
    @Override
    public View getView() {
        return this;
    }
}
