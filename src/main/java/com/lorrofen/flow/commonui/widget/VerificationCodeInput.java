/*
 * Row of single-character edit boxes for entering a verification code, placed side by side by its
 * own measure and layout. Each box's id equals its position, and the focus listener copies that id
 * into focusedIndex. Typing a character advances focus, the delete key clears the focused box and
 * steps back, and a paste fills the boxes from a six-character code. OnCodeListener receives
 * onCodeComplete once every box holds text, and onCodeChanged on deletes and on clearAll. Box
 * backgrounds switch between the focused drawable and the normal drawable, and boxes that hold
 * text are drawn as focused.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;

import java.lang.reflect.Field;

public class VerificationCodeInput extends ViewGroup {

    /**
     * Number of boxes, 6 unless the box_number attribute sets another value.
     */
    private int boxCount;
    private final float textSize;
    private final int textColor;
    private int childHorizontalPadding;
    private int childVerticalPadding;
    private int childWidth;
    private int childHeight;
    /**
     * 0, the default, gives a phone keyboard limited to digits; 1 gives a number keyboard, 2
     * password masking and 3 plain text. Any other value keeps the EditText default.
     */
    private int inputType;
    private Drawable focusedBackground;
    private Drawable normalBackground;
    OnCodeListener completeListener;
    /**
     * Position of the box whose focus last changed, used by the delete, advance and background
     * logic.
     */
    int focusedIndex;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        boxCount = typedArray.getInt(R.styleable.vericationCodeInput_box_number, 6);
        textColor = typedArray.getColor(R.styleable.vericationCodeInput_text_color, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.vericationCodeInput_text_size, ViewUtils.spToPx(14));
        childHorizontalPadding = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_h_padding, 0);
        childVerticalPadding = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_v_padding, 0);
        focusedBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_focus);
        normalBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_normal);
        inputType = typedArray.getInt(R.styleable.vericationCodeInput_inputType, 0);
        childWidth = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_width, ViewUtils.dpToPxFromApp(60));
        childHeight = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_height, ViewUtils.dpToPxFromApp(60));
        typedArray.recycle();
        setupBoxes();
    }


    private void setupBoxes() {
        //输入项变化监听
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length filter allows two characters, so typing into a filled box leaves two.
                // Resetting the text to the last one runs this watcher again with length one,
                // which then advances focus.
                if (editable.length() > 1) {
                    View currentView = getChildAt(focusedIndex);
                    if (currentView instanceof LastEditText) {
                        char tmp = editable.charAt(editable.length() - 1);
                        ((LastEditText) currentView).setText(String.valueOf(tmp));
                    }
                } else if (editable.length() != 0) {
                    // A length of zero, after clearing, does nothing here.
                    moveToNext();
                }
            }
        };

        //监听删除键
        OnKeyListener onKeyListener = (view, keyCode, event) -> {
            // Only key release is handled, so each press triggers one delete here. Returning false
            // leaves the box's own key handling in place.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                deleteLast();
                if (completeListener != null) {
                    completeListener.onCodeChanged();
                }
            }
            return false;
        };

        //监听焦点选择
        OnFocusChangeListener onFocusChangeListener = (view, hasFocus) -> {
            // Runs on both focus gain and focus loss, and the view's id is its box index.
            focusedIndex = view.getId();
            refreshFocus();
        };

        for (int i = 0; i < boxCount; i++) {
            final LastEditText verifyBox = new LastEditText(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childWidth, childHeight);
            layoutParams.bottomMargin = childVerticalPadding;
            layoutParams.topMargin = childVerticalPadding;
            layoutParams.leftMargin = childHorizontalPadding;
            layoutParams.rightMargin = childHorizontalPadding;
            layoutParams.gravity = Gravity.CENTER;

            verifyBox.setLayoutParams(layoutParams);
            verifyBox.setGravity(Gravity.CENTER);
            // The id doubles as the box index read by the focus listener.
            verifyBox.setId(i);
            verifyBox.setCursorVisible(true);
            try {
                // The cursor drawable field is private in TextView, so it is set by reflection. If
                // that fails, the stack trace is printed and the default cursor remains.
                Field fieldCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                fieldCursorDrawableRes.setAccessible(true);
                fieldCursorDrawableRes.set(verifyBox, R.drawable.ver_cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            verifyBox.setEms(1);
            verifyBox.setMaxLines(1);
            // The limit is two characters, not one, so a replacement character can arrive and be
            // trimmed by the watcher.
            verifyBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            if (1 == inputType) {
                verifyBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (2 == inputType) {
                verifyBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (3 == inputType) {
                verifyBox.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType == 0) {
                verifyBox.setInputType(InputType.TYPE_CLASS_PHONE);
                // Uses the phone keyboard, but the key listener accepts only the ten digits.
                verifyBox.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            }

            verifyBox.setPadding(0, 0, 0, 0);
            verifyBox.setOnKeyListener(onKeyListener);
            verifyBox.setOnFocusChangeListener(onFocusChangeListener);
            // When text is pasted into a box, it is handed to postFillCode.
            verifyBox.setPasteCallback(this::postFillCode);
            // Only the first box starts with the focused background.
            updateBoxBackground(verifyBox, i == 0);
            verifyBox.setTextColor(textColor);
            verifyBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            verifyBox.setTypeface(Typeface.DEFAULT_BOLD);
            verifyBox.addTextChangedListener(watcher);

            // Each box is added at index i, so getChildAt(i) returns the box whose id is i.
            addView(verifyBox, i);
        }
    }


    /**
     * Empties every box, returns focus to the first, notifies onCodeChanged and redraws the
     * backgrounds.
     */
    public void clearAll() {
        for (int i = 0; i < getChildCount(); i++) {
            final View boxView = getChildAt(i);
            if (boxView instanceof LastEditText) {
                ((LastEditText) boxView).setText("");
                if (i == 0) {
                    boxView.requestFocus();
                }
            }
        }
        if (completeListener != null) {
            completeListener.onCodeChanged();
        }
        refreshFocus();
    }

    /**
     * 填充外部赋值的验证码
     */
    final void postFillCode(String code) {
        ThreadUtils2.post(() -> {
            // Only a six-character code that passes StringUtils.isValidCode fills the boxes, one
            // character per box. Each setText runs the text watcher just as typing would.
            if (!TextUtils.isEmpty(code) && code.length() == 6 && StringUtils.isValidCode(code)) {
                for (int i = 0; i < code.length(); i++) {
                    String digit = String.valueOf(code.charAt(i));
                    View boxView = getChildAt(i);
                    if (boxView instanceof LastEditText) {
                        ((LastEditText) boxView).setText(digit);
                    }
                }
            }
        });
    }

    /**
     * 根据 focusedIndex 刷新边框状态
     */
    final void refreshFocus() {
        for (int i = 0; i < boxCount; i++) {
            // A box is drawn focused if it is the focused index or already holds text.
            boolean focused = focusedIndex == i || !TextUtils.isEmpty(((LastEditText) getChildAt(i)).getText().toString());
            updateBoxBackground(((LastEditText) getChildAt(i)), focused);
        }
    }

    final void deleteLast() {
        // Guards the index before the lookup and cast.
        if (focusedIndex < 0 || focusedIndex >= boxCount) return;

        ((LastEditText) getChildAt(focusedIndex)).setText("");
        // move to previous index
        focusedIndex = focusedIndex == 0 ? 0 : focusedIndex - 1;
        // focusedIndex has just stepped back by one; from box 0 it stays at 0.
        View boxView = getChildAt(focusedIndex);
        boxView.requestFocus();
        refreshFocus();
    }

    private void moveToNext() {
        // Example: after typing in box 2 of 6 while some boxes are still empty, focus moves to box
        // 3. Once every box has text, the listener receives the code instead.
        int nextIndex = focusedIndex + 1;
        if (isFull()) {
            if (completeListener != null) {
                completeListener.onCodeComplete(getVerifyCodeText());
            }
        } else if (nextIndex < boxCount && nextIndex >= 0) {
            View boxView = getChildAt(nextIndex);
            boxView.requestFocus();
        }
    }

    private boolean isFull() {
        // Each non-empty box contributes one character, so the code is full only when every box
        // has text.
        return getVerifyCodeText().length() == boxCount;
    }


    public interface OnCodeListener {
        void onCodeComplete(String verCode);

        void onCodeChanged();
    }

    public String getVerifyCodeText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            final View boxView = getChildAt(i);
            if (boxView instanceof LastEditText) {
                String currentTxt = ((LastEditText) boxView).getText().toString();
                // A box holding two characters contributes its last one, which matches the
                // character the watcher keeps.
                if (!TextUtils.isEmpty(currentTxt)) {
                    text.append(currentTxt.length() > 1 ? currentTxt.charAt(currentTxt.length() - 1) : currentTxt.charAt(0));
                }
            }
        }
        return text.toString();
    }

    private void updateBoxBackground(LastEditText verifyBox, boolean focused) {
        // If the drawable for the needed state is missing, the box keeps its current background.
        if (normalBackground != null && !focused) {
            verifyBox.setBackground(normalBackground);
        } else if (focusedBackground != null && focused) {
            verifyBox.setBackground(focusedBackground);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the boxes change their enabled state; the group's own flag is not passed to super.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get LinearLayout params, the same type the boxes are built
        // with.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // measureChild measures each box against this view's spec, taking padding into account
            // but not margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        if (count > 0) {
            View child = getChildAt(0);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // Example: three boxes 60 px wide with 10 px horizontal padding give (60+10)*3-10 =
            // 200 px. All boxes are sized from box 0.
            int width = (childWidth + childHorizontalPadding) * boxCount - childHorizontalPadding;
            // Adds the vertical padding once above and once below the box height.
            int height = childHeight + childVerticalPadding * 2;
            setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Every box is forced visible on each layout pass.
            child.setVisibility(View.VISIBLE);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Box i starts at i times (box width plus horizontal padding), so the first box sits
            // flush left and the gap between boxes is childHorizontalPadding.
            int childLeft = (childWidth + childHorizontalPadding) * i;
            int childTop = childVerticalPadding;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    public void setOnCompleteListener(OnCodeListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }
}
