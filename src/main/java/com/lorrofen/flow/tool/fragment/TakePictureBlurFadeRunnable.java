package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that captures a fade duration when it is created, so that startBlurFade gets that value
 * even if the caller's variable changes later.
 */
final class TakePictureBlurFadeRunnable implements Runnable {

    private final int duration;

    private final TakePictureFragment fragment;

    private TakePictureBlurFadeRunnable(TakePictureFragment fragment, int duration){
        this.fragment = fragment;
        this.duration = duration;
    }


    public static Runnable create(TakePictureFragment fragment, int duration){
        return new TakePictureBlurFadeRunnable(fragment, duration);
    }

    @Override
    public void run() {
        TakePictureFragment.startBlurFade(fragment, duration);
    }
}
