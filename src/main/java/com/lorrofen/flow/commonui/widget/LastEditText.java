package com.lorrofen.flow.commonui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 光标始终停在文字末尾的输入框；设置了粘贴回调时，粘贴的文字交给回调而不写入本框
 */
public class LastEditText extends AppCompatEditText {

    public interface PasteCallback {
        void onPaste(String text);
    }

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
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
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
}
