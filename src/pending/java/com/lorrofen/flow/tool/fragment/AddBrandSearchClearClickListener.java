/*
 * Sends each click to AddBrandSearchFragment.onClearClick together with the fragment fixed at
 * creation.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddBrandSearchClearClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime, so the fragment stays reachable while the listener is
     * referenced.
     */
    private final AddBrandSearchFragment fragment;

    private AddBrandSearchClearClickListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchClearClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        AddBrandSearchFragment.onClearClick(fragment, view);
    }
}
