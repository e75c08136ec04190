/*
 * Packages the focus-box hide step as a Runnable bound to one fragment, so it can be scheduled and
 * run later.
 */
package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that defers TakePictureFragment.hideFocusBox for the fragment it captures.
 */
final class TakePictureHideFocusBoxRunnable implements Runnable {

    /**
     * Assigned once and never changed.
     */
    private final TakePictureFragment fragment;

    private TakePictureHideFocusBoxRunnable(TakePictureFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(TakePictureFragment fragment){
        return new TakePictureHideFocusBoxRunnable(fragment);
    }

    @Override
    public void run() {
        TakePictureFragment.hideFocusBox(fragment);
    }
}
