/*
 * Header row for the favorites collect list, inflated from item_create_new_favorites_collect_list
 * by newInstance and handed to ViewProvider callers through getView. It declares no bound fields,
 * so callers reach its contents only through the view itself.
 */
package com.lorrofen.flow.collect.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemFavoritesCollectListHeaderView extends LinearLayout implements ViewProvider {

    public ItemFavoritesCollectListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFavoritesCollectListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFavoritesCollectListHeaderView(@NonNull Context context) {
        super(context);
    }

    public static ItemFavoritesCollectListHeaderView newInstance(ViewGroup parent) {
        // The cast holds only if that layout's root element is this class; otherwise
        // ClassCastException is thrown.
        return (ItemFavoritesCollectListHeaderView) ViewUtils.inflateFromParent(parent, R.layout.item_create_new_favorites_collect_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This class declares no @Bind fields, so this call assigns nothing to it.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
