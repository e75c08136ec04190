/*
 * Runnable that calls DefaultLoadMoreView.resetStatus on the footer it was built with each time it
 * runs, so a footer reset can be posted to a view.
 */
package com.lorrofen.flow.commonui.recyclerview;

final class FooterResetRunnable implements Runnable {

    private final DefaultLoadMoreView footer;

    private FooterResetRunnable(DefaultLoadMoreView footer) {
        this.footer = footer;
    }

    public static Runnable create(DefaultLoadMoreView footer) {
        return new FooterResetRunnable(footer);
    }

    @Override
    public void run() {
        DefaultLoadMoreView.resetStatus(footer);
    }
}
