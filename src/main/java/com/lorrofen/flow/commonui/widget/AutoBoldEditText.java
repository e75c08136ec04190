package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 输入框：有内容时文字加粗，为空时（显示提示文字）恢复常规字重
 */
public class AutoBoldEditText extends AppCompatEditText {

    public AutoBoldEditText(Context context) {
        this(context, null);
    }

    public AutoBoldEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBold(s);
            }
        });
        updateBold(getText());
    }

    private void updateBold(CharSequence text) {
        getPaint().setFakeBoldText(text != null && text.length() > 0);
        invalidate();
    }
}
