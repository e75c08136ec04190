/*
 * Binds the picture view and checkbox of an ItemRelationGoodsPictureView, and clears both public
 * fields on unbind.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemRelationGoodsPictureView$$ViewBinder<T extends ItemRelationGoodsPictureView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws, naming the quoted field, if imageView_picture or checkbox_picture is absent or
        // cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.imageView_picture, "field 'mFlowImageView'");
        target.mFlowImageView = finder.castView(view, R.id.imageView_picture, "field 'mFlowImageView'");
        view = finder.findRequiredView(source, R.id.checkbox_picture, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.checkbox_picture, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        target.mFlowImageView = null;
        target.mCheckBox = null;
    }
}
