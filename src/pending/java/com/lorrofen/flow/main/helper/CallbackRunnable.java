/*
 * Adapts PanelHelper.showPanel to Runnable: create wraps the helper, and each call to run calls
 * showPanel on it.
 */
package com.lorrofen.flow.main.helper;

final class CallbackRunnable implements Runnable {

    private final PanelHelper target;

    private CallbackRunnable(PanelHelper target) {
        this.target = target;
    }

    public static Runnable create(PanelHelper target) {
        return new CallbackRunnable(target);
    }

    @Override
    public void run() {
        target.showPanel();
    }
}
