/*
 * Singleton InputFilter that drops an insertion made of exactly one space or one newline and lets
 * every other insertion through.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.text.InputFilter;
import android.text.Spanned;

final class WhitespaceInputFilter implements InputFilter {

    private static final WhitespaceInputFilter INSTANCE = new WhitespaceInputFilter();

    private WhitespaceInputFilter() {
    }

    public static InputFilter getInstance() {
        return INSTANCE;
    }

    // 输入单个空格或换行时丢弃
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The space is matched with equals on the source itself and the newline on its string
        // form. An empty result discards the input; null keeps it.
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        } else {
            return null;
        }
    }

}
