/*
 * Wraps one CaptureVideoFragment in a Runnable so the static manual stop-record handler can be
 * passed wherever a Runnable is accepted.
 */
package com.lorrofen.flow.tool.fragment;

final class CaptureVideoRunnable implements Runnable {
    private final CaptureVideoFragment fragment;

    private CaptureVideoRunnable(CaptureVideoFragment captureVideoFragment) {
        this.fragment = captureVideoFragment;
    }

    public static Runnable create(CaptureVideoFragment captureVideoFragment) {
        return new CaptureVideoRunnable(captureVideoFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs on whatever thread executes the Runnable, since nothing here switches threads.
        CaptureVideoFragment.onStopRecordManually(this.fragment);
    }
}
