package com.lorrofen.flow.commonui.widget;
import android.view.View;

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
        if (owner.getVisibility() == View.VISIBLE) {
            owner.hide();
        }
    }
}
