/*
 * Delivers a Callback2 Boolean result to AddBrandSearchFragment.onBooleanResult for one fragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddBrandSearchBooleanListener implements Callback2 {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchBooleanListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    public static Callback2 create(AddBrandSearchFragment fragment){
        return new AddBrandSearchBooleanListener(fragment);
    }

    @Override
    public void call(Object object) {
        // Null passes the cast unchanged; any non-Boolean object throws ClassCastException, so the
        // fragment method never sees it.
        AddBrandSearchFragment.onBooleanResult(fragment, (Boolean)object);
    }
}
