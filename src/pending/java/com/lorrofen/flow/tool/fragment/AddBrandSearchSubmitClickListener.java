/*
 * Sends each click, with the clicked view and the captured fragment, to
 * AddBrandSearchFragment.onSubmitClick.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddBrandSearchSubmitClickListener implements View.OnClickListener {

    /**
     * Final and set once, so every click from this listener targets the same fragment.
     */
    private final AddBrandSearchFragment fragment;

    private AddBrandSearchSubmitClickListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        AddBrandSearchFragment.onSubmitClick(fragment, view);
    }
}
