package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

/**
 * Like TakePictureVoidCallback, but it sends the event to onFlashLightClick.
 */
final class TakePictureSecondVoidCallback implements Action1 {

    private final TakePictureFragment fragment;

    private TakePictureSecondVoidCallback(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(TakePictureFragment fragment){
        return new TakePictureSecondVoidCallback(fragment);
    }

    @Override
    public void call(Object object) {
        TakePictureFragment.onFlashLightClick(fragment, (Void)object);
    }
}
