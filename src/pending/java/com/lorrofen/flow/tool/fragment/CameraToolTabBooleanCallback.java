/*
 * Turns an RxJava Action1 emission into a CameraToolTabFragment.onBooleanResult call for the
 * fragment captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

final class CameraToolTabBooleanCallback implements Action1 {

    private final CameraToolTabFragment fragment;

    private CameraToolTabBooleanCallback(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(CameraToolTabFragment fragment){
        return new CameraToolTabBooleanCallback(fragment);
    }

    @Override
    public void call(Object object){
        // Values other than Boolean or null throw ClassCastException at this cast.
        CameraToolTabFragment.onBooleanResult(fragment, (Boolean)object);
    }

}
