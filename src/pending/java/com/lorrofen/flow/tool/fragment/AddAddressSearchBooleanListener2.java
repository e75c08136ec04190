/*
 * Routes a Callback2 result to AddAddressSearchFragment.onBooleanResult for the fragment captured
 * at creation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddAddressSearchBooleanListener2 implements Callback2 {

    private final AddAddressSearchFragment fragment;

    private AddAddressSearchBooleanListener2(AddAddressSearchFragment fragment){
        this.fragment = fragment;
    }


    public static Callback2 create(AddAddressSearchFragment fragment){
        return new AddAddressSearchBooleanListener2(fragment);
    }

    @Override
    public void call(Object object) {
        // The Object argument must be a Boolean or null; another type throws ClassCastException
        // before the fragment method runs.
        AddAddressSearchFragment.onBooleanResult(fragment, (Boolean)object);
    }

}
