/*
 * Converts an RxJava Action1 event into a CameraToolTabFragment.onVoidEvent call for the fragment
 * captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

final class CameraToolTabVoidCallback implements Action1 {

    private final CameraToolTabFragment fragment;

    private CameraToolTabVoidCallback(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(CameraToolTabFragment fragment){
        return new CameraToolTabVoidCallback(fragment);
    }

    @Override
    public void call(Object object){
        // Only null can pass the cast to Void; other values throw ClassCastException.
        CameraToolTabFragment.onVoidEvent(fragment, (Void)object);
    }
}
