/*
 * Plain SwitchCompat; having only the (Context, AttributeSet) constructor, it can be inflated from
 * XML but not built from a Context alone.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * Description: 自定义Switch
 */
public class FlowSwitchButton extends SwitchCompat {
    public FlowSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
