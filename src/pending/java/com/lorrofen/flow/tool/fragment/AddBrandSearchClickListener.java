/*
 * Adapts AddBrandSearchFragment.onSearchClick to View.OnClickListener, pairing every click with
 * the fragment captured by create.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddBrandSearchClickListener implements View.OnClickListener {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchClickListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded as received, so the handler gets the same view Android
        // reported.
        AddBrandSearchFragment.onSearchClick(fragment, view);
    }
}
