/*
 * Wraps a call to loadRecentVisitorCount on the held VisitorLikeMeFragment as a Runnable, so it
 * can be handed to anything that accepts one; build it with create.
 */
package com.lorrofen.flow.userprofile.fragment;

final class VisitorLikeMeRunnable implements Runnable{

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeRunnable(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.loadRecentVisitorCount();
    }
}
