/*
 * Ties a click on an address row to the adapter and the ItemAddressDataModel it was created for,
 * forwarding both to the static onAddressClick handler.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.preview.ItemAddressDataModel;

final class AddAddressSearchAddressClickListener implements View.OnClickListener {

    /**
     * Fixed at creation, so each click reports the model this listener was built with.
     */
    private final ItemAddressDataModel model;

    private final AddAddressSearchFragment$SearchLocationAdapter$1 adapter;

    private AddAddressSearchAddressClickListener(AddAddressSearchFragment$SearchLocationAdapter$1 adapter, ItemAddressDataModel model){
        this.adapter = adapter;
        this.model = model;
    }


    public static View.OnClickListener create(AddAddressSearchFragment$SearchLocationAdapter$1 adapter, ItemAddressDataModel model){
        return new AddAddressSearchAddressClickListener(adapter, model);
    }

    @Override
    public void onClick(View view) {
        AddAddressSearchFragment$SearchLocationAdapter$1.onAddressClick(adapter, model, view);
    }

}
