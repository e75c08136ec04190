/*
 * Runnable that puts the footer it holds into the failed state when run;
 * PullRecyclerView.retryLoadMore posts it with a one-second delay.
 */
package com.lorrofen.flow.commonui.recyclerview;

final class FooterShowRunnable implements Runnable {

    private final DefaultLoadMoreView footer;

    private FooterShowRunnable(DefaultLoadMoreView footer) {
        this.footer = footer;
    }

    public static Runnable create(DefaultLoadMoreView footer) {
        return new FooterShowRunnable(footer);
    }

    @Override
    public void run() {
        footer.markLoadFailed();
    }
}
