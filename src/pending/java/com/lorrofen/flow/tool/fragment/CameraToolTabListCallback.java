/*
 * Delivers a list emitted through RxJava Action1 to CameraToolTabFragment.onListLoaded for the
 * captured fragment.
 */
package com.lorrofen.flow.tool.fragment;

import java.util.List;

import rx.functions.Action1;

final class CameraToolTabListCallback implements Action1 {

    private final CameraToolTabFragment fragment;

    private CameraToolTabListCallback(CameraToolTabFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(CameraToolTabFragment fragment){
        return new CameraToolTabListCallback(fragment);
    }

    @Override
    public void call(Object object){
        // The raw List cast checks the container, not its elements; a non-List throws
        // ClassCastException.
        CameraToolTabFragment.onListLoaded(fragment, (List)object);
    }
}
