/*
 * Turns an RxJava Action1 event into a call to TakePictureFragment.toggleCameraFacing for the
 * captured fragment.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

final class TakePictureToggleFacingCallback implements Action1 {

    private final TakePictureFragment fragment;

    private TakePictureToggleFacingCallback(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(TakePictureFragment fragment){
        return new TakePictureToggleFacingCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // Only null survives the cast to Void; a non-null event value throws ClassCastException.
        TakePictureFragment.toggleCameraFacing(fragment, (Void)object);
    }
}
