/*
 * Text view that shows a top compound drawable which switches between a normal image and a pressed
 * image. The drawable is a StateListDrawable built either from two XML attributes at inflation or
 * from code through setStateDrawables. setBackgroundSelect decodes one bitmap resource and uses it
 * for both states.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.R;

/**
 * Desc: 状态 TextView
 */
public class StateTextView extends AppCompatTextView {
    public StateTextView(Context context) {
        this(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateTextView);
        Drawable normalBackground = typedArray.getDrawable(R.styleable.StateTextView_normal_background);
        Drawable pressBackground = typedArray.getDrawable(R.styleable.StateTextView_pressed_background);
        // Both attributes must be present; if either is missing, no top drawable is installed from
        // XML.
        if (normalBackground != null && pressBackground != null) {
            setStateDrawables(normalBackground, pressBackground);
        }
        typedArray.recycle();
    }

    public void setStateDrawables(Drawable normalDrawable, Drawable pressDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable picks the first entry that matches, so the empty state set, which
        // matches every state, must be added last. The focused state reuses the pressed image.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        // setCompoundDrawables uses the drawable's current bounds as they are, so bounds are set
        // here from the list's minimum width and height.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        setCompoundDrawables(null, stateListDrawable, null, null);
    }

    //设置资源文件，限制了该控件，必须是一个上下结构的控件，文本显示在下
    public void setBackgroundSelect(@DrawableRes int resId) {
        // The same bitmap serves both states, so pressing the view shows no change of image.
        Drawable normal = new BitmapDrawable(getContext().getResources(), BitmapFactory.decodeResource(getResources(), resId));
        setStateDrawables(normal, normal);
    }
}
