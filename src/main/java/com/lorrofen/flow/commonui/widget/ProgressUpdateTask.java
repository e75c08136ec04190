/*
 * Advances a LoadingDialog2 by one step: unless the dialog is dismissing, it sets progress to the
 * captured value plus 10 and calls animateProgress with the same delay, which schedules the next
 * step; when dismissing, it sets 100 and stops.
 */
package com.lorrofen.flow.commonui.widget;

final class ProgressUpdateTask implements Runnable {

    private final LoadingDialog2 dialog;
    private final int progress;
    private final long delay;

    private ProgressUpdateTask(LoadingDialog2 dialog, int progress, long delay) {
        this.dialog = dialog;
        this.progress = progress;
        this.delay = delay;
    }

    public static Runnable create(LoadingDialog2 dialog, int progress, long delay) {
        return new ProgressUpdateTask(dialog, progress, delay);
    }

    @Override
    public void run() {
        if (dialog.dismissing) {
            dialog.setProgress(100);
        } else {
            dialog.setProgress(progress + 10);
            dialog.animateProgress(delay);
        }
    }
}
