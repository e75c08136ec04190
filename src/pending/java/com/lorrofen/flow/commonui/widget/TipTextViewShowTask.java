package com.lorrofen.flow.commonui.widget;

/**
 * Runnable that runs the owner's show step when posted.
 */
final class TipTextViewShowTask implements Runnable {

    private final TipTextView owner;

    private TipTextViewShowTask(TipTextView owner) {
        this.owner = owner;
    }

    public static Runnable create(TipTextView owner) {
        return new TipTextViewShowTask(owner);
    }

    @Override
    public void run() {
        owner.lambda$show$0();
    }
}
