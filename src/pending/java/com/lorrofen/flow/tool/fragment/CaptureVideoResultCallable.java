/*
 * Supplies a stateless Callable whose call() loads the capture result through a static
 * CaptureVideoFragment method. It holds no fields, so one shared instance serves every caller.
 */
package com.lorrofen.flow.tool.fragment;

import java.util.concurrent.Callable;

final class CaptureVideoResultCallable implements Callable {
    /**
     * Created once when the class initializes, and getInstance always returns this same object.
     */
    private static final CaptureVideoResultCallable instance = new CaptureVideoResultCallable();

    private CaptureVideoResultCallable() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return CaptureVideoFragment.loadCaptureResult();
    }
}
