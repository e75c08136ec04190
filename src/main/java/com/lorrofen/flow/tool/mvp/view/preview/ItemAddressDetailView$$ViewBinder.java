/*
 * Connects the five child views of an ItemAddressDetailView to its fields and disconnects them
 * again. bind looks up each id in source and casts the view to the field's type, and unbind clears
 * all five fields so the detail view no longer holds its children.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAddressDetailView$$ViewBinder<T extends ItemAddressDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent, so a layout
        // missing any of these ids cannot be bound; castView likewise reports a type mismatch by
        // that name.
        view = finder.findRequiredView(source, R.id.text_address_name, "field 'textAddressName'");
        target.textAddressName = finder.castView(view, R.id.text_address_name, "field 'textAddressName'");
        view = finder.findRequiredView(source, R.id.text_address_street, "field 'textAddressStreet'");
        target.textAddressStreet = finder.castView(view, R.id.text_address_street, "field 'textAddressStreet'");
        view = finder.findRequiredView(source, R.id.image_clear_address, "field 'imageClearAddress'");
        target.imageClearAddress = finder.castView(view, R.id.image_clear_address, "field 'imageClearAddress'");
        view = finder.findRequiredView(source, R.id.layout_address_info, "field 'layoutAddressInfo'");
        target.layoutAddressInfo = finder.castView(view, R.id.layout_address_info, "field 'layoutAddressInfo'");
        view = finder.findRequiredView(source, R.id.space, "field 'space'");
        target.space = finder.castView(view, R.id.space, "field 'space'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments every getter on the target returns null until it is bound again.
        target.textAddressName = null;
        target.textAddressStreet = null;
        target.imageClearAddress = null;
        target.layoutAddressInfo = null;
        target.space = null;
    }
}
