package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;

/**
 * Avatar image of a user row; its callers load into it and listen for clicks.
 */
public class AvatarBorderImageView extends AppCompatImageView {

    public AvatarBorderImageView(Context context) {
        super(context);
    }

    public AvatarBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
