/*
 * Builds one horizontal row from XML attributes: an optional grey label, an EditText that is
 * always added, optional right-hand text, and up to two right-hand images, added in that order by
 * the three-argument constructor. Children are kept as string tags rather than fields, and the
 * getters look them up again with findViewWithTag. Weighted empty views push the right-hand
 * children to the row's end. The one shared field is read before any child is added, so
 * addRightDrawable can tell whether a spacer already exists.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;

import java.lang.reflect.Field;

/**
 * common item view
 * 左右显示文字 设置drawable
 *
 */

public class CommonTextItemView extends LinearLayout {

    /**
     * Set in the constructor before the children are built; addRightDrawable checks it and skips
     * its own spacer when the second drawable has already added one.
     */
    private Drawable rightSecondDrawable;

    public CommonTextItemView(Context context) {
        this(context, null);
    }

    public CommonTextItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs before any child is added, so orientation and gravity are in place first.
        initView();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTextItemView);
        String leftText = typedArray.getString(R.styleable.CommonTextItemView_left_text);
        boolean focusable = typedArray.getBoolean(R.styleable.CommonTextItemView_left_focusable, false);
        String leftSecondText = typedArray.getString(R.styleable.CommonTextItemView_left_second_text);
        String rightText = typedArray.getString(R.styleable.CommonTextItemView_right_text);
        Drawable rightDrawable = typedArray.getDrawable(R.styleable.CommonTextItemView_right_drawable);
        rightSecondDrawable = typedArray.getDrawable(R.styleable.CommonTextItemView_right_second_drawable);
        // All attribute values are read before this call, because the TypedArray must not be used
        // after recycling.
        typedArray.recycle();

        if (!TextUtils.isEmpty(leftText)) {
            addLeftTextView(leftText);
        }

        // Always added, even when the attribute is missing, so getLeftSecondButton finds it after
        // construction; the 15dp left margin is converted with the view's own context.
        addLeftSecondEditText(leftSecondText, ViewUtils.dpToPx(getContext(), 15.0F), focusable);

        if (!TextUtils.isEmpty(rightText)) {
            addRightText(rightText);
        }

        // Added before the right drawable, so with both set the row ends with this image, a 10dp
        // margin, then the right drawable.
        if (rightSecondDrawable != null) {
            addRightSecondDrawable(rightSecondDrawable, ViewUtils.dpToPxFromApp(10.0F));
        }

        if (rightDrawable != null) {
            addRightDrawable(rightDrawable);
        }
    }

    /**
     * Also used for the right text, where addRightText then overwrites the "tag_left" tag.
     */
    private TextView addLeftTextView(String leftText) {
        TextView textView = new TextView(getContext());
        textView.setText(leftText);
        textView.setTag("tag_left");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        applyTextViewLayout(textView, params);
        addView(textView, params);
        return textView;
    }

    private void addLeftSecondEditText(String leftSecondText, int leftMargin, boolean focusable){
        EditText leftSecondEditText = new EditText(getContext());
        leftSecondEditText.setBackground(null);
        setCursorDrawable(leftSecondEditText);
        leftSecondEditText.setTag("tag_left_second");
        // Focusability is only ever switched off here; when the attribute is true the EditText
        // keeps its default.
        if(!focusable){
            leftSecondEditText.setFocusable(false);
        }
        leftSecondEditText.setText(leftSecondText);
        leftSecondEditText.setTextColor(ResourceUtils.getColor(R.color.white));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        applyTextViewLayout(leftSecondEditText, params);
        // Called after applyTextViewLayout, so 16sp overrides the 14sp set there.
        leftSecondEditText.setTextSize(16.0F);
        addView(leftSecondEditText, params);
    }

    private void applyTextViewLayout(TextView textView, LayoutParams params){
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(14.0F);
    }

    /**
     * Public, so a later call appends a spacer and text after any images already in the row. If it
     * is called twice, findViewWithTag returns the first match, so getRightButton gives the
     * earlier one.
     */
    public void addRightText(String rightText) {
        addSpaceView();
        TextView textView = addLeftTextView(rightText);
        textView.setTag("tag_right");
    }

    private void addSpaceView() {
        View spaceView = new View(getContext());
        // Zero width with weight 1 takes the leftover width; when several spacers exist, they
        // split it equally.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        spaceView.setTag("space_tag");
        spaceView.setLayoutParams(params);
        addView(spaceView);
    }

    private void addRightDrawable(Drawable drawable) {
        if (rightSecondDrawable == null) {
            addSpaceView();
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, params);
    }

    private void addRightSecondDrawable(Drawable drawable, int marginRight) {
        addSpaceView();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        imageView.setTag("right_second_drawable");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = marginRight;
        addView(imageView, params);
    }

    public TextView getRightButton() {
        View targetView = findViewWithTag("tag_right");
        // With no right text, this returns a new TextView that is not attached, so callers need no
        // null check but their changes never show.
        return targetView != null ? (TextView) targetView : new TextView(getContext());
    }

    public TextView getLeftButton() {
        View targetView = findViewWithTag("tag_left");
        // Unlike getRightButton, this returns null when no left text was set.
        return targetView != null ? (TextView) targetView : null;
    }

    public EditText getLeftSecondButton(){
        View targetView = findViewWithTag("tag_left_second");
        return targetView != null ? (EditText) targetView : null;
    }

    public ImageView getRightSecondButton(){
        View targetView = findViewWithTag("right_second_drawable");
        // The instanceof check guards against another view type carrying the same tag; a missing
        // image yields a detached ImageView.
        return targetView != null && targetView instanceof ImageView ? (ImageView) targetView : new ImageView(getContext());
    }

    public void setCursorDrawable(EditText editText){
        try {
            // Writes the private cursor resource field of TextView by name; if the field is absent
            // or inaccessible, the exception is printed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.color_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }
}
