// Stand-in for com.yalantis.ucrop.view.widget.AspectRatioNotDotTextView of the uCrop fork the app was built
// with (the served com.yalantis:ucrop:2.2.0 has only AspectRatioTextView): a text view that shows an
// aspect ratio ("3:4" or its title), takes the active colour while selected and gives the ratio back.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.yalantis.ucrop.model.AspectRatio;

public class AspectRatioNotDotTextView extends AppCompatTextView {

    private float aspectRatio;

    public AspectRatioNotDotTextView(Context context) {
        this(context, null);
    }

    public AspectRatioNotDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The text takes this colour while the view (or its parent) is selected. */
    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{activeColor, getCurrentTextColor()}));
    }

    /** A ratio with a zero side (the original size) counts as 0. */
    public void setAspectRatio(AspectRatio ratio) {
        float x = ratio.getAspectRatioX();
        float y = ratio.getAspectRatioY();
        aspectRatio = x == 0 || y == 0 ? 0 : x / y;
        if (!TextUtils.isEmpty(ratio.getAspectRatioTitle())) {
            setText(ratio.getAspectRatioTitle());
        } else {
            setText((int) x + ":" + (int) y);
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
