/*
 * Shared callback that casts each value to Boolean and passes it to
 * AddAddressSearchFragment.access$10300. A value that is not a Boolean throws ClassCastException.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddAddressSearchBooleanListener implements Callback2 {
    private static final AddAddressSearchBooleanListener instance = new AddAddressSearchBooleanListener();

    private AddAddressSearchBooleanListener() {
    }

    public static Callback2 getInstance() {
        return instance;
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        AddAddressSearchFragment.access$10300((Boolean) obj);
    }
}
