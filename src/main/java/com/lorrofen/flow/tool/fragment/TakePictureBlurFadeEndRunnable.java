/*
 * Carries a TakePictureFragment reference into a deferred callback, so the static onBlurFadeEnd
 * step can run later wherever a Runnable is accepted.
 */
package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.onBlurFadeEnd for the fragment it captures.
 */
final class TakePictureBlurFadeEndRunnable implements Runnable {

    /**
     * Fixed at construction; null is not rejected.
     */
    private final TakePictureFragment fragment;

    private TakePictureBlurFadeEndRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureBlurFadeEndRunnable(fragment);
    }

    @Override
    public void run(){
        TakePictureFragment.onBlurFadeEnd(fragment);
    }

}
