/*
 * Runnable that calls the owning TipTextView's lambda$onVisibilityChanged$1 each time it runs,
 * with no check of its own.
 */
package com.lorrofen.flow.commonui.widget;

final class TipTextViewHideTask implements Runnable {

    private final TipTextView owner;

    private TipTextViewHideTask(TipTextView owner) {
        this.owner = owner;
    }

    public static Runnable create(TipTextView owner) {
        return new TipTextViewHideTask(owner);
    }

    @Override
    public void run() {
        owner.lambda$onVisibilityChanged$1();
    }
}
