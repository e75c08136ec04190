/*
 * RxJava Action1 that casts each emitted value to String and passes it to the owner's
 * setEditTextData. A non-String value makes the cast throw ClassCastException.
 */
package com.lorrofen.flow.commonui.widget;

final class VerificationCodeTextConsumer implements rx.functions.Action1 {

    private final VerificationCodeInput owner;

    private VerificationCodeTextConsumer(VerificationCodeInput owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(VerificationCodeInput owner) {
        return new VerificationCodeTextConsumer(owner);
    }

    @Override
    public void call(Object text) {
        owner.setEditTextData((String) text);
    }
}
