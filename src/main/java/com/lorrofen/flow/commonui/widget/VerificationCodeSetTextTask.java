/*
 * Runnable that spreads a six-character code over the owner's first six children, one character
 * per box.
 */
package com.lorrofen.flow.commonui.widget;
import android.text.TextUtils;
import android.view.View;
import com.lorrofen.flow.common.StringUtils;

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
        // Null or empty text, any length but 6, or a code that fails StringUtils.isValidCode
        // leaves every box unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 6 && StringUtils.isValidCode(text)) {
            for (int i = 0; i < text.length(); i++) {
                String digit = String.valueOf(text.charAt(i));
                View boxView = owner.getChildAt(i);
                // Children that are not LastEditText are skipped but still use up their index, so
                // that position's character is not placed anywhere.
                if (boxView instanceof LastEditText) {
                    ((LastEditText) boxView).setText(digit);
                }
            }
        }
    }
}
