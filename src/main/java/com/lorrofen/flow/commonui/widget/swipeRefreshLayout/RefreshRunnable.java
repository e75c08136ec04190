/*
 * Runnable that calls onRefresh on the given layout when run, so a refresh can be posted or
 * scheduled.
 */
package com.lorrofen.flow.commonui.widget.swipeRefreshLayout;

final class RefreshRunnable implements Runnable {
    private final FlowSwipeRefreshLayout layout;

    private RefreshRunnable(FlowSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(FlowSwipeRefreshLayout target) {
        return new RefreshRunnable(target);
    }

    @Override
    public void run() {
        layout.onRefresh();
    }
}
