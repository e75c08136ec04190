/*
 * Wraps UserFeedPictureFragment.onPictureRunnable for the bound fragment as a Runnable, so it can
 * be passed wherever a Runnable is accepted.
 */
package com.lorrofen.flow.userprofile.fragment;

final class UserFeedPictureRunnable implements Runnable {

    private final UserFeedPictureFragment fragment;

    private UserFeedPictureRunnable(UserFeedPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(UserFeedPictureFragment fragment) {
        return new UserFeedPictureRunnable(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread executes the Runnable; this class does no thread switching of
        // its own.
        UserFeedPictureFragment.onPictureRunnable(fragment);
    }
}
