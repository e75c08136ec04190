/*
 * Wraps the keyboard's input connection so that backspace removes a tagged range in two steps: the
 * first press selects the whole range and the second deletes it. deleteSurroundingText turns a
 * one-character deletion into DEL key events, so keyboards that delete that way take the same path
 * through sendKeyEvent. The editor's selected flag carries the state between presses. The active
 * range is recorded in the range manager, and the editor's onSelectionChanged checks it before
 * adjusting the selection.
 */
package com.lorrofen.flow.commonui.edittext.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.edittext.model.Range;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;

/**
 * 功能：实现@昵称或者话题内容的自定义样式文本 backDelete 功能
 */

public class MentionInputConnection extends InputConnectionWrapper {
    private final MentionEditText editText;
    private final MentionRangeManager rangeManager;


    public MentionInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
        super(target, mutable);
        this.editText = editText;
        this.rangeManager = editText.getRangeManager();
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        boolean retValue;

        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && rangeManager != null) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            Range range = rangeManager.findContainingRange(
                    selectionStart,
                    selectionEnd);

            // No range at the cursor: clear any pending state and delete normally.
            if (range == null) {
                editText.setSelected(false);
                retValue = super.sendKeyEvent(event);
            } else if (editText.isSelected() || selectionStart == range.getFrom()) {
                editText.setSelected(false);
                retValue = super.sendKeyEvent(event);
            } else {
                // First press inside a range: select all of it and consume the event. The active
                // range is stored before setSelection because onSelectionChanged consults it.
                editText.setSelected(true);
                rangeManager.setActiveRange(range);
                try {
                    setSelection(range.getTo(), range.getFrom());
                } catch (IllegalArgumentException e) {
                    // A failure to select is only logged; the event still counts as handled.
                    e.printStackTrace();
                }
                retValue = true;
            }
        } else {
            retValue = super.sendKeyEvent(event);
        }

        return retValue;
    }

    @Override
    public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        boolean retValue = false;
        // Example: deleteSurroundingText(1, 0) becomes DEL down then DEL up, and because of && the
        // up event is not sent when down returns false. Any other lengths bypass the range logic.
        if (beforeLength == 1 && afterLength == 0) {
            retValue = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            retValue = super.deleteSurroundingText(beforeLength, afterLength);
        }
        return retValue;
    }
}
