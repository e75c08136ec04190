/*
 * Forwards a Callback2 Boolean result to AddAddressSearchFragment$2.onBooleanResult, binding it to
 * the owner instance supplied to create.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddAddressSearchSecondBooleanListener implements Callback2 {

    private final AddAddressSearchFragment$2 owner;

    private AddAddressSearchSecondBooleanListener(AddAddressSearchFragment$2 owner){
        this.owner = owner;
    }


    public static Callback2 create(AddAddressSearchFragment$2 owner){
        return new AddAddressSearchSecondBooleanListener(owner);
    }

    @Override
    public void call(Object object) {
        // A non-Boolean argument fails at this cast with ClassCastException; null is passed on.
        AddAddressSearchFragment$2.onBooleanResult(owner, (Boolean)object);
    }
}
