/*
 * Blank spacer used as a divider item: it extends Space, so it draws nothing and only takes up the
 * size its layout gives it; it is made by inflate from item_common_divider_view and returned as
 * its own ViewProvider view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class CommonDividerItemView extends Space implements ViewProvider {
    public CommonDividerItemView(Context context) {
        this(context, null);
    }

    public CommonDividerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDividerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CommonDividerItemView inflate(ViewGroup parent) {
        // Throws ClassCastException if the layout's root element is not this class.
        return (CommonDividerItemView) ViewUtils.newInstance(parent, R.layout.item_common_divider_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
