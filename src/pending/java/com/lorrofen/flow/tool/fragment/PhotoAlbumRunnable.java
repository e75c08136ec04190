/*
 * Wraps PhotoAlbumFragment.runAlbumTask for one captured fragment as a Runnable, letting that step
 * be scheduled and run later.
 */
package com.lorrofen.flow.tool.fragment;

final class PhotoAlbumRunnable implements Runnable {

    private final PhotoAlbumFragment fragment;

    private PhotoAlbumRunnable(PhotoAlbumFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(PhotoAlbumFragment fragment){
        return new PhotoAlbumRunnable(fragment);
    }

    @Override
    public void run() {
        PhotoAlbumFragment.runAlbumTask(fragment);
    }
}
