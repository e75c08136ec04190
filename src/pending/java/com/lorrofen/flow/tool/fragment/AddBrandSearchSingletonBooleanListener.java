/*
 * Supplies one shared, stateless Callback2 that forwards a Boolean to
 * AddBrandSearchFragment.onSharedBooleanResult without any fragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddBrandSearchSingletonBooleanListener implements Callback2 {

    /**
     * Created when the class initializes; getInstance returns this same object every time.
     */
    private static final AddBrandSearchSingletonBooleanListener INSTANCE = new AddBrandSearchSingletonBooleanListener();

    private AddBrandSearchSingletonBooleanListener(){
    }


    public static Callback2 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        AddBrandSearchFragment.onSharedBooleanResult((Boolean)object);
    }
}
