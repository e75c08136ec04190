/*
 * Relays focus changes, with the captured fragment, to AddBrandSearchFragment.onSearchFocusChange.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class AddBrandSearchFocusListener implements View.OnFocusChangeListener {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchFocusListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnFocusChangeListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // The flag is the focus state Android reports: true when the view gains focus, false when
        // it loses it.
        AddBrandSearchFragment.onSearchFocusChange(fragment, view, flag);
    }
}
