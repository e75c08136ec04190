package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorrofen.flow.R;

/**
 * Text view with font padding turned off; the one- and two-argument constructors chain to the
 * three-argument one so the setting is always applied. For user names it can show the vip mark
 * after the name.
 */
public class FlowTextView extends AppCompatTextView {

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drops the extra top and bottom padding Android adds for ascenders and descenders, so
        // text sits tight against the view bounds in every constructor path.
        setIncludeFontPadding(false);
    }

    /** Shows a user's name, followed by the vip mark when isVip. */
    public void setNameWithVip(String name, boolean isVip) {
        setText(name);
        Drawable mark = null;
        if (isVip) {
            mark = getResources().getDrawable(R.drawable.icon_v);
            int size = (int) getTextSize();
            mark.setBounds(0, 0, size, size);
        }
        setCompoundDrawablePadding(isVip ? (int) (getTextSize() / 4) : 0);
        setCompoundDrawables(null, null, mark, null);
    }

    public void setUserName(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    public void setNickName(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    public void setNameAndVip(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    public void setNicknameWithVip(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    public void setNickNameAndVip(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    public void setNameText(String name, boolean isVip) {
        setNameWithVip(name, isVip);
    }

    /** The name of a vip user on their profile page. */
    public void setTextForProfile(String name) {
        setNameWithVip(name, true);
    }
}
