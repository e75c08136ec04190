/*
 * Binds one fragment to the static reopenCamera step, giving a Runnable whose run call performs
 * that step when executed.
 */
package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.reopenCamera for the fragment it captures.
 */
final class TakePictureReopenCameraRunnable implements Runnable {

    private final TakePictureFragment fragment;

    private TakePictureReopenCameraRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureReopenCameraRunnable(fragment);
    }

    @Override
    public void run() {
        // Each run call repeats the reopen for the same fragment.
        TakePictureFragment.reopenCamera(fragment);
    }

}
