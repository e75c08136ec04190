package com.lorrofen.flow.commonui.widget;

/**
 * Rx action that runs the owner's countdown end step.
 */
final class CountDownFinishAction implements rx.functions.Action0 {

    private final CountDownTextView owner;

    private CountDownFinishAction(CountDownTextView owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(CountDownTextView owner) {
        return new CountDownFinishAction(owner);
    }

    @Override
    public void call() {
        owner.setEnabled(false);
    }
}
