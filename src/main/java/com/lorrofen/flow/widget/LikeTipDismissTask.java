/*
 * Runnable that calls LikeTipLayout.dismissTip with the layout and TipListener captured at
 * creation, so the dismissal can be queued wherever a Runnable is accepted.
 */
package com.lorrofen.flow.widget;

final class LikeTipDismissTask implements Runnable {

    private final LikeTipLayout layout;
    private final LikeTipLayout.TipListener listener;

    private LikeTipDismissTask(LikeTipLayout layout, LikeTipLayout.TipListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public static Runnable create(LikeTipLayout layout, LikeTipLayout.TipListener listener) {
        return new LikeTipDismissTask(layout, listener);
    }

    @Override
    public void run() {
        LikeTipLayout.dismissTip(layout, listener);
    }
}
