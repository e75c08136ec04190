/*
 * Adapts a Callback2 to the address search fragment. Each callback value is cast to
 * ItemAddressInfoData and passed to a static handler on AddAddressSearchFragment, together with
 * the fragment captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;

final class AddAddressSearchResultListener implements Callback2 {
    private final AddAddressSearchFragment fragment;

    private AddAddressSearchResultListener(AddAddressSearchFragment addAddressSearchFragment) {
        this.fragment = addAddressSearchFragment;
    }

    public static Callback2 create(AddAddressSearchFragment addAddressSearchFragment) {
        return new AddAddressSearchResultListener(addAddressSearchFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A value of any other type throws ClassCastException here, while null passes through the
        // cast unchanged.
        AddAddressSearchFragment.onAddressItemSelected(this.fragment, (ItemAddressInfoData) obj);
    }
}
