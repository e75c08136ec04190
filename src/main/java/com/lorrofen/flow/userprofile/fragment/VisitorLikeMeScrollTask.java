package com.lorrofen.flow.userprofile.fragment;

/**
 * Scrolls the visitor list back to its top when run, after a first page was laid out.
 */
final class VisitorLikeMeScrollTask implements Runnable {

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeScrollTask(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeScrollTask(fragment);
    }

    @Override
    public void run() {
        VisitorLikeMeFragment.scrollToTop(fragment);
    }
}
