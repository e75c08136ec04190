/*
 * Forwards every click to AddAddressSearchFragment.onViewClick together with the fragment given to
 * newInstance; the private constructor means instances come only from newInstance.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddAddressSearchClickListener implements View.OnClickListener {

    private final AddAddressSearchFragment searchFragment;

    private AddAddressSearchClickListener(AddAddressSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public static View.OnClickListener newInstance(AddAddressSearchFragment searchFragment) {
        return new AddAddressSearchClickListener(searchFragment);
    }

    @Override
    public void onClick(View view) {
        AddAddressSearchFragment.onViewClick(searchFragment, view);
    }
}
