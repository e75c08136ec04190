package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.reopenCamera for the fragment it captures.
 */
final class TakePictureRunnable implements Runnable {

    private final TakePictureFragment fragment;

    private TakePictureRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureRunnable(fragment);
    }

    @Override
    public void run() {
        TakePictureFragment.reopenCamera(fragment);
    }

}
