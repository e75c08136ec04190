/*
 * Image view that shows a selection check mark by switching between two drawable resources; it
 * keeps no checked state of its own.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.R;

/**
 * Description: 列表多选图像view
 */

public class ImageCheckView extends AppCompatImageView {

    public ImageCheckView(Context context) {
        super(context);
    }

    public ImageCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the pressed icon only; use setSelect(false) to return to the normal one.
     */
    public void showSelectedIcon() {
        setImageResource(R.drawable.icon_select_press);
    }

    public void setSelect(boolean select) {
        setImageResource(select ? R.drawable.icon_select_press : R.drawable.icon_select_normal);
    }
}
