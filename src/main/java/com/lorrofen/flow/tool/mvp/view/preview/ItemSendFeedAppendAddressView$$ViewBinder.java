/*
 * Binds the append-address label, the address list, the append container and the nested address
 * detail row of an ItemSendFeedAppendAddressView, and clears all four fields on unbind.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedAppendAddressView$$ViewBinder<T extends ItemSendFeedAppendAddressView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with the quoted field name when its id is missing or its view has
        // another type.
        view = finder.findRequiredView(source, R.id.text_append_address, "field 'textAppendAddress'");
        target.textAppendAddress = finder.castView(view, R.id.text_append_address, "field 'textAppendAddress'");
        view = finder.findRequiredView(source, R.id.recyclerView_address, "field 'recyclerViewAddress'");
        target.recyclerViewAddress = finder.castView(view, R.id.recyclerView_address, "field 'recyclerViewAddress'");
        view = finder.findRequiredView(source, R.id.layout_append_address, "field 'layoutAppendAddress'");
        target.layoutAppendAddress = finder.castView(view, R.id.layout_append_address, "field 'layoutAppendAddress'");
        // layout_address_detail must be an ItemAddressDetailView, since castView casts it to the
        // field's type.
        view = finder.findRequiredView(source, R.id.layout_address_detail, "field 'layoutAddressDetail'");
        target.layoutAddressDetail = finder.castView(view, R.id.layout_address_detail, "field 'layoutAddressDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops only the target's own references; the nested detail row keeps the fields
        // it bound for itself.
        target.textAppendAddress = null;
        target.recyclerViewAddress = null;
        target.layoutAppendAddress = null;
        target.layoutAddressDetail = null;
    }
}
