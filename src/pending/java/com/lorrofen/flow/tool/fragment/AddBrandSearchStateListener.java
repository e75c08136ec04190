/*
 * Forwards a Callback2 Boolean result to AddBrandSearchFragment.onStateResult for the fragment
 * captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddBrandSearchStateListener implements Callback2 {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchStateListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static Callback2 create(AddBrandSearchFragment fragment){
        return new AddBrandSearchStateListener(fragment);
    }

    @Override
    public void call(Object object) {
        // A non-Boolean argument throws ClassCastException here; null goes through.
        AddBrandSearchFragment.onStateResult(fragment, (Boolean)object);
    }
}
