package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that captures an index when it is created, so that startBlurFade gets that value even if
 * the caller's variable changes later.
 */
final class TakePictureIndexRunnable implements Runnable {

    private final int index;

    private final TakePictureFragment fragment;

    private TakePictureIndexRunnable(TakePictureFragment fragment, int index){
        this.fragment = fragment;
        this.index = index;
    }


    public static Runnable create(TakePictureFragment fragment, int index){
        return new TakePictureIndexRunnable(fragment, index);
    }

    @Override
    public void run() {
        TakePictureFragment.startBlurFade(fragment, index);
    }
}
