/*
 * Wraps a GenerousRecyclerView in a Runnable whose run calls the static performUpdate on it, so an
 * update can be queued wherever a Runnable is accepted.
 */
package com.lorrofen.flow.widget;

final class GenerousRecyclerUpdateTask implements Runnable {

    private final GenerousRecyclerView recyclerView;

    private GenerousRecyclerUpdateTask(GenerousRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Runnable create(GenerousRecyclerView recyclerView) {
        return new GenerousRecyclerUpdateTask(recyclerView);
    }

    @Override
    public void run() {
        GenerousRecyclerView.performUpdate(recyclerView);
    }
}
