package com.lorrofen.flow.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Emoji in texts, and checks of phone numbers and passwords.
 */
public class EmojiValidator {

    private static final String PHONE_PATTERN = "^1\\d{10}$";

    private static boolean isEmojiCodePoint(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D || codePoint == 0x20E3
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F);
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /** True when the text is not empty and holds emoji only. */
    public static boolean isEmoji(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!isEmojiCodePoint(codePoint)) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    /** The text without its emoji. */
    public static String filter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!isEmojiCodePoint(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /** The same emoji, whether or not either carries the emoji presentation selector (U+FE0F). */
    public static boolean isSameEmoji(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.replace("\uFE0F", "").equals(second.replace("\uFE0F", ""));
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches(PHONE_PATTERN);
    }

    public static boolean isValidPhoneNumber(String text) {
        return isPhoneNumber(text);
    }

    /** True when the text holds a character other than visible ASCII (letters, digits, symbols). */
    public static boolean containsIllegalChars(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x21 || c > 0x7E) {
                return true;
            }
        }
        return false;
    }

    /** Makes the field drop emoji from what is typed or pasted, keeping its other filters. */
    public static void applyInputFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return containsEmoji(text) ? EmojiValidator.filter(text) : null;
            }
        };
        editText.setFilters(result);
    }
}
