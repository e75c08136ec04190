/*
 * Binds and clears the single layoutContainer field of an ItemSendFeedStatusView; the lookup is
 * required, so a missing id or a non-LinearLayout child throws during bind instead of yielding
 * null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedStatusView$$ViewBinder<T extends ItemSendFeedStatusView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'"), R.id.layout_container, "field 'layoutContainer'");
    }

    @Override
    public void unbind(T target) {
        target.layoutContainer = null;
    }
}
