/*
 * Linear layout with no bound fields or getters. It serves only as a ViewProvider that returns
 * itself.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemAddBrandHeaderView extends LinearLayout implements ViewProvider {

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and style 0.
     */
    public ItemAddBrandHeaderView(Context context) {
        this(context, null);
    }

    public ItemAddBrandHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddBrandHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Called as in the other views in this package, although this class declares no @Bind
        // fields to fill.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
