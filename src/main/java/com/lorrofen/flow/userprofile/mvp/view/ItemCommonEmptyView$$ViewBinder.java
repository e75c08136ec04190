package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

public class ItemCommonEmptyView$$ViewBinder<T extends ItemCommonEmptyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The raw number must match R.id.text_empty_tip. If that resource id is renumbered, the
        // lookup fails at bind time.
        target.textEmptyTip = finder.castView((View) finder.findRequiredView(source, 2131297827, "field 'textEmptyTip'"), 2131297827, "field 'textEmptyTip'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field lets the detached child views be collected, and later access returns
        // null.
        target.textEmptyTip = null;
    }
}
