/*
 * TextView that carries a playback speed and a px value, read from XML attributes when present.
 * Every constructor chains into loadAttributes, which sets a 52dp height and centred gravity.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;

public class VideoSetView  extends TextView {

    private float speed;
    private int px;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public VideoSetView(Context context) {
        this(context, null);
    }

    public VideoSetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Indices 1 and 0 are positions within R.styleable.VideoSetView. An absent speed falls back to
     * 1f and an absent px to 480. Without an AttributeSet, as from the one-argument constructor,
     * both fields keep 0 instead.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoSetView);
            speed = typedArray.getFloat(1, 1f);
            px = typedArray.getInteger(0, 480);
            typedArray.recycle();
        }
        setHeight(ViewUtils.dpToPx(52.0F));
        setGravity(Gravity.CENTER);
    }

}
