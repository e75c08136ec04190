package com.lorrofen.flow.commonui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * One box of VerificationCodeInput: the cursor always stays after the last character, and a
 * paste hands the clipboard text to the paste callback instead of inserting it.
 */
public class LastEditText extends AppCompatEditText {

    private PasteCallback pasteCallback;

    public LastEditText(Context context) {
        super(context);
    }

    public LastEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasteCallback(PasteCallback pasteCallback) {
        this.pasteCallback = pasteCallback;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the cursor at the end, so typing and deleting act on the last character.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && pasteCallback != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                pasteCallback.onPaste(clip.getItemAt(0).getText().toString());
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface PasteCallback {
        void onPaste(String text);
    }
}
