/*
 * Bridges an RxJava Action1 to CaptureVideoFragment by casting each emitted value to Boolean and
 * passing it, with the captured fragment, to the static duration-check handler.
 */
package com.lorrofen.flow.tool.fragment;

final class CaptureVideoBooleanAction implements rx.functions.Action1 {
    private final CaptureVideoFragment fragment;

    private CaptureVideoBooleanAction(CaptureVideoFragment captureVideoFragment) {
        this.fragment = captureVideoFragment;
    }

    public static rx.functions.Action1 create(CaptureVideoFragment captureVideoFragment) {
        return new CaptureVideoBooleanAction(captureVideoFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-Boolean item fails the cast with ClassCastException, and null is forwarded as
        // null.
        CaptureVideoFragment.onVideoLimitDurationChecked(this.fragment, (Boolean) obj);
    }
}
