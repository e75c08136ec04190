/*
 * Binds the five view fields of ItemAddBrandView to children of its layout: two texts, a cover
 * image, a delete icon and a container layout. unbind resets all five to null. Each lookup fails
 * with an error naming the field when its id is missing.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAddBrandView$$ViewBinder<T extends ItemAddBrandView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_add_brand_name, "field 'textBrandName'");
        target.textBrandName = finder.castView(view, R.id.text_add_brand_name, "field 'textBrandName'");
        view = finder.findRequiredView(source, R.id.text_add_brand_desc, "field 'textBrandDesc'");
        target.textBrandDesc = finder.castView(view, R.id.text_add_brand_desc, "field 'textBrandDesc'");
        // Field brandCover comes from id image_add_brand_cover and must be a FlowImageView,
        // otherwise castView fails.
        view = finder.findRequiredView(source, R.id.image_add_brand_cover, "field 'brandCover'");
        target.brandCover = finder.castView(view, R.id.image_add_brand_cover, "field 'brandCover'");
        view = finder.findRequiredView(source, R.id.image_item_delete, "field 'imageItemDelete'");
        target.imageItemDelete = finder.castView(view, R.id.image_item_delete, "field 'imageItemDelete'");
        // castView requires the child with id layout_item_brand to be a LinearLayout to match the
        // field type.
        view = finder.findRequiredView(source, R.id.layout_item_brand, "field 'layoutItemBrand'");
        target.layoutItemBrand = finder.castView(view, R.id.layout_item_brand, "field 'layoutItemBrand'");
    }

    @Override
    public void unbind(T target) {
        target.textBrandName = null;
        target.textBrandDesc = null;
        target.brandCover = null;
        target.imageItemDelete = null;
        target.layoutItemBrand = null;
    }
}
