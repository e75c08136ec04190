/*
 * A Runnable that moves the editor's caret to the end of its text, using the text length when it
 * runs rather than when it was posted.
 */
package com.lorrofen.flow.commonui.edittext.mention;

/**
 * 功能：保证光标在文字的最后面
 */
final class CursorToEndRunnable implements Runnable {
    private final MentionEditText editText;

    public static Runnable create(MentionEditText editText){
        return new CursorToEndRunnable(editText);
    }

    private CursorToEndRunnable(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.setSelection(editText.getText().length());
    }
}
