package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;

/**
 * The profile bar shown to users who follow the profile's owner: a button with the follow
 * relation (followed or mutual) and a button to send a private message. The children are built
 * in code.
 */
public class ProfileSendMessageLayout extends LinearLayout {

    private final ImageView imageFollowRelation;
    private final ImageView imageSendMessage;

    public ProfileSendMessageLayout(Context context) {
        this(context, null);
    }

    public ProfileSendMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        int gap = height / 4;

        imageFollowRelation = new ImageView(context);
        imageFollowRelation.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams followParams = new LayoutParams(0, height, 1f);
        followParams.rightMargin = gap;
        addView(imageFollowRelation, followParams);

        imageSendMessage = new ImageView(context);
        imageSendMessage.setScaleType(ImageView.ScaleType.CENTER);
        imageSendMessage.setImageResource(R.drawable.icon_notification_chat);
        imageSendMessage.setBackgroundResource(R.drawable.shape_white_new_button_bg);
        addView(imageSendMessage, new LayoutParams(0, height, 1f));
    }

    /** Shows the icon and background of the relation code (see FollowRelation). */
    public void setImageFollowRelation(int followRelation) {
        FollowRelation relation = FollowRelation.get(followRelation);
        imageFollowRelation.setImageResource(relation.getTextResId());
        imageFollowRelation.setBackgroundResource(relation.getBackgroundResId());
    }

    public ImageView getImageFollowRelation() {
        return imageFollowRelation;
    }

    public ImageView getImageSendMessage() {
        return imageSendMessage;
    }
}
