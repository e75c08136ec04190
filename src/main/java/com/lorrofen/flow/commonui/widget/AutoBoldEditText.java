package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText whose typed text is drawn bold while the hint stays regular: the bold is on only
 * while there is text.
 */
public class AutoBoldEditText extends AppCompatEditText {

    public AutoBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        getPaint().setFakeBoldText(text != null && text.length() > 0);
    }
}
