/*
 * Hands a selected ItemBrandInfoData from a Callback2 to AddBrandSearchFragment.onBrandSelected
 * for the captured fragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.listener.Callback2;

final class AddBrandSearchBrandListener implements Callback2 {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchBrandListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static Callback2 create(AddBrandSearchFragment fragment){
        return new AddBrandSearchBrandListener(fragment);
    }

    @Override
    public void call(Object object) {
        // The argument is cast to ItemBrandInfoData; a value of another type throws
        // ClassCastException, while null reaches onBrandSelected.
        AddBrandSearchFragment.onBrandSelected(fragment, (ItemBrandInfoData)object);
    }
}
