/*
 * Keeps the editor's tagged ranges aligned with its text, working in beforeTextChanged while the
 * old text is still present. A range hit by an edit is dropped and the replaced text is reported
 * to the editor; ranges after the edit are shifted by the change in length.
 */
package com.lorrofen.flow.commonui.edittext.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.edittext.model.Range;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;

import java.util.Iterator;

/**
 * 功能：实现@昵称或者话题内容的自定义样式文本清除（一整块清除）功能
 */

public class MentionTextWatcher implements TextWatcher {
    private final MentionEditText editText;
    private final MentionRangeManager rangeManager;


    public MentionTextWatcher(MentionEditText editText) {
        this.editText = editText;
        this.rangeManager = this.editText.getRangeManager();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable text = editText.getText();
        if (start >= text.length()) { // no text changes on appending
            return;
        }

        // end is the end of the text being replaced and offset is the change in length. Example:
        // replacing 2 characters at 4 with 5 gives end 6 and offset 3, so a range starting at 10
        // moves to 13.
        int end = start + count;
        int offset = after - count;

        // Removes colour spans that overlap the replaced text; a pure insertion (start equal to
        // end) keeps them.
        if (start != end && !rangeManager.isEmpty()) {
            ForegroundColorSpan[] colorSpans = text.getSpans(start, end,
                    ForegroundColorSpan.class);
            for (ForegroundColorSpan span : colorSpans) {
                text.removeSpan(span);
            }
        }

        Iterator<? extends Range> it = rangeManager.iterator();
        Range range;
        while (it.hasNext()) {
            range = it.next();
            if (range.contains(start, end)) {
                // Removing through the iterator avoids a ConcurrentModificationException on the
                // list being walked; the reported text is the replaced part, read before it
                // changes.
                it.remove();
                editText.notifyHashTagDeleted(text.toString().substring(start, end));
            } else if (range.getFrom() >= end) {
                range.offset(offset);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
