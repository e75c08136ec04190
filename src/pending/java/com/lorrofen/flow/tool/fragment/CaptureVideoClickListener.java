/*
 * Routes clicks from any view it is attached to into a static CaptureVideoFragment handler,
 * passing the fragment bound by create() and the clicked view.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CaptureVideoClickListener implements View.OnClickListener {
    /**
     * The fragment is held strongly and never cleared, so it stays reachable for as long as a view
     * holds this listener.
     */
    private final CaptureVideoFragment fragment;

    private CaptureVideoClickListener(CaptureVideoFragment captureVideoFragment) {
        this.fragment = captureVideoFragment;
    }

    public static View.OnClickListener create(CaptureVideoFragment captureVideoFragment) {
        return new CaptureVideoClickListener(captureVideoFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CaptureVideoFragment.onCaptureViewClick(this.fragment, view);
    }
}
