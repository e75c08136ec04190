/*
 * Wraps a GenerousRecyclerView in a Runnable whose run calls the static performRefresh on it, so a
 * refresh can be queued or posted wherever a Runnable is accepted.
 */
package com.lorrofen.flow.widget;

final class GenerousRecyclerRefreshTask implements Runnable {

    private final GenerousRecyclerView recyclerView;

    private GenerousRecyclerRefreshTask(GenerousRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Runnable create(GenerousRecyclerView recyclerView) {
        return new GenerousRecyclerRefreshTask(recyclerView);
    }

    @Override
    public void run() {
        GenerousRecyclerView.performRefresh(recyclerView);
    }
}
