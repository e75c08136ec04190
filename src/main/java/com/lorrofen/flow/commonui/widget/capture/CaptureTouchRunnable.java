/*
 * Wraps a CaptureTouchLayout as a Runnable whose run() calls the layout's run(); the private
 * constructor makes create() the only way to build one.
 */
package com.lorrofen.flow.commonui.widget.capture;

final class CaptureTouchRunnable implements Runnable {

    private final CaptureTouchLayout layout;

    private CaptureTouchRunnable(CaptureTouchLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(CaptureTouchLayout layout) {
        return new CaptureTouchRunnable(layout);
    }

    @Override
    public void run() {
        layout.run();
    }
}
