/*
 * A text view that serves as one address data row, created from the item_address_info_view layout
 * through the static inflate method and handed to callers as a plain View through getView.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemAddressDataView extends AppCompatTextView implements ViewProvider{

    /**
     * Each shorter constructor forwards to the three-argument one, passing null attributes and
     * default style 0.
     */
    public ItemAddressDataView(Context context) {
        this(context, null);
    }

    public ItemAddressDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddressDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The cast succeeds only when the root element of item_address_info_view is this class; any
     * other root throws ClassCastException here.
     */
    public static ItemAddressDataView inflate(ViewGroup parent) {
        return (ItemAddressDataView) ViewUtils.inflateFromParent(parent, R.layout.item_address_info_view);
    }
}
