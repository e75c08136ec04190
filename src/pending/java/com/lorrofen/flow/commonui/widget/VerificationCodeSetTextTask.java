package com.lorrofen.flow.commonui.widget;

/**
 * Keeps the text given at creation and applies it through the owner when run.
 */
final class VerificationCodeSetTextTask implements Runnable {

    private final VerificationCodeInput owner;
    private final String text;

    private VerificationCodeSetTextTask(VerificationCodeInput owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public static Runnable create(VerificationCodeInput owner, String text) {
        return new VerificationCodeSetTextTask(owner, text);
    }

    @Override
    public void run() {
        owner.lambda$setEditTextData$0(text);
    }
}
