/*
 * Input filter that caps a text field at maxLength UTF-16 chars. It shows the warning toast only
 * when nothing more fits, and otherwise accepts or trims the inserted text.
 */
package com.lorrofen.flow.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.lorrofen.flow.common.ToastUtils;

public class MaxLengthInputFilter implements InputFilter {

    private final int maxLength;
    private Context context;
    private String warningMessage;

    public MaxLengthInputFilter(Context context, int maxLength, String warningMessage) {
        this.maxLength = maxLength;
        this.context = context;
        this.warningMessage = warningMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is how many of the inserted chars still fit once the replaced range is removed. For
        // example, with maxLength 10, dest length 8 and an insert of "abcd" with no selection,
        // keep is 2, so "ab" is returned.
        int keep = maxLength - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            ToastUtils.show(warningMessage);
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Steps back so a surrogate pair is not split. If that leaves nothing to insert, it
            // returns "".
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

}
