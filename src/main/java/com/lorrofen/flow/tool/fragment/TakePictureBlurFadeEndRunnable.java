package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.onBlurFadeEnd for the fragment it captures.
 */
final class TakePictureResetRunnable implements Runnable {

    private final TakePictureFragment fragment;

    private TakePictureResetRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureResetRunnable(fragment);
    }

    @Override
    public void run(){
        TakePictureFragment.onBlurFadeEnd(fragment);
    }

}
