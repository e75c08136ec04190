/*
 * Binds a fragment and a boolean at creation so PhotoAlbumFragment.runWithFlag can run later with
 * that exact value.
 */
package com.lorrofen.flow.tool.fragment;

final class PhotoAlbumFlagRunnable implements Runnable {

    /**
     * Copied at creation; later changes in the caller leave it untouched.
     */
    private final boolean flag;
    private final PhotoAlbumFragment fragment;

    private PhotoAlbumFlagRunnable(PhotoAlbumFragment fragment, boolean flag){
        this.fragment = fragment;
        this.flag = flag;
    }


    public static Runnable create(PhotoAlbumFragment fragment, boolean flag){
        return new PhotoAlbumFlagRunnable(fragment, flag);
    }

    @Override
    public void run() {
        PhotoAlbumFragment.runWithFlag(fragment, flag);
    }
}
