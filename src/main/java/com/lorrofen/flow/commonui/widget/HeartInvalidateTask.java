/*
 * Wraps a LiveHeartLikeView in a Runnable whose run calls invalidate on it, so a redraw of that
 * view can be posted or scheduled as a task.
 */
package com.lorrofen.flow.commonui.widget;

final class HeartInvalidateTask implements Runnable {

    private final LiveHeartLikeView view;

    private HeartInvalidateTask(LiveHeartLikeView view) {
        this.view = view;
    }

    public static Runnable create(LiveHeartLikeView view) {
        return new HeartInvalidateTask(view);
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
