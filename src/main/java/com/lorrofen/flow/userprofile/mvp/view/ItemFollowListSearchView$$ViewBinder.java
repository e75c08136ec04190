/*
 * Binds ItemFollowListSearchView's editText field to the child with id edit_search, and clears the
 * field on unbind.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFollowListSearchView$$ViewBinder<T extends ItemFollowListSearchView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Throws if edit_search is missing or cannot be cast to the field's DrawableClickEditText
        // type.
        target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'editText'"), R.id.edit_search, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
    }
}
