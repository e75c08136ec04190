/*
 * Connects a Callback2 result to AddBrandSearchFragment$2.onBooleanResult for the owner object
 * given to create.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class AddBrandSearchSecondBooleanListener implements Callback2 {

    private final AddBrandSearchFragment$2 owner;

    private AddBrandSearchSecondBooleanListener(AddBrandSearchFragment$2 owner){
        this.owner = owner;
    }


    public static Callback2 create(AddBrandSearchFragment$2 owner){
        return new AddBrandSearchSecondBooleanListener(owner);
    }

    @Override
    public void call(Object object) {
        // Null is forwarded; any non-Boolean argument throws ClassCastException at this cast.
        AddBrandSearchFragment$2.onBooleanResult(owner, (Boolean)object);
    }
}
