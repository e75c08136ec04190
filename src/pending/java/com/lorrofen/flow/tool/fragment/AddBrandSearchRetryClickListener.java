/*
 * Routes each click to AddBrandSearchFragment.onRetryClick along with the fragment captured when
 * create was called.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddBrandSearchRetryClickListener implements View.OnClickListener {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchRetryClickListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchRetryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // No state changes here; repeated clicks each produce one call.
        AddBrandSearchFragment.onRetryClick(fragment, view);
    }
}
