/*
 * Binds ItemCommonEmptyView's textEmptyTip field to the child with id text_empty_tip when
 * ButterKnife binds the view, and clears it again on unbind.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;
import com.lorrofen.flow.R;

public class ItemCommonEmptyView$$ViewBinder<T extends ItemCommonEmptyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Throws if the child is missing or is not a TextView; the quoted field name labels that
        // error.
        target.textEmptyTip = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'"), R.id.text_empty_tip, "field 'textEmptyTip'");
    }

    @Override
    public void unbind(T target) {
        target.textEmptyTip = null;
    }
}
