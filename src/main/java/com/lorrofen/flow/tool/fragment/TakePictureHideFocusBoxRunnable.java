package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.hideFocusBox for the fragment it captures.
 */
final class TakePictureDismissRunnable implements Runnable {

    private final TakePictureFragment fragment;

    private TakePictureDismissRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureDismissRunnable(fragment);
    }

    @Override
    public void run() {
        TakePictureFragment.hideFocusBox(fragment);
    }
}
