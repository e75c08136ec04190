/*
 * Bridges an RxJava Action1 event to the fragment's flash-light handler.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

/**
 * Like TakePictureToggleFacingCallback, but it sends the event to onFlashLightClick.
 */
final class TakePictureFlashLightCallback implements Action1 {

    private final TakePictureFragment fragment;

    private TakePictureFlashLightCallback(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(TakePictureFragment fragment){
        return new TakePictureFlashLightCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // Void has no instances, so the cast lets only null through; any other emitted value
        // throws ClassCastException here.
        TakePictureFragment.onFlashLightClick(fragment, (Void)object);
    }
}
