/*
 * Wraps UserFeedVideoFragment.onVideoRunnable for the bound fragment as a Runnable that can be
 * handed to any Runnable-accepting API.
 */
package com.lorrofen.flow.userprofile.fragment;

final class UserFeedVideoRunnable implements Runnable {

    private final UserFeedVideoFragment fragment;

    private UserFeedVideoRunnable(UserFeedVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(UserFeedVideoFragment fragment) {
        return new UserFeedVideoRunnable(fragment);
    }

    @Override
    public void run() {
        // Executes on whatever thread runs the Runnable; no thread switching happens here.
        UserFeedVideoFragment.onVideoRunnable(fragment);
    }
}
