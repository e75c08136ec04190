/*
 * Runnable that closes the export progress dialog of the presenter held by the given
 * ExportMuxerListener, which posts it with a 300 ms delay when muxing ends.
 */
package com.lorrofen.flow.tool.mvp.presenter;

/**
 * 执行 dismissProduceDialog 的 Runnable
 */
final class DismissProgressRunnable implements Runnable {

    private final ExportMuxerListener listener;

    private DismissProgressRunnable(ExportMuxerListener listener) {
        this.listener = listener;
    }

    public static Runnable create(ExportMuxerListener listener) {
        return new DismissProgressRunnable(listener);
    }

    @Override
    public void run() {
        listener.presenter.dismissProduceDialog();
    }
}
