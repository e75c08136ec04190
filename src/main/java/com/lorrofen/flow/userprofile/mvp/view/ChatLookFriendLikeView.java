/*
 * A RelativeLayout chat item showing an avatar, a loading image with two shape overlays, and a
 * caption under the image. inflate creates it from item_chat_message_look_friend_like_view. Once
 * inflation ends, onFinishInflate lets ButterKnife fill the five child fields, which the getters
 * then return. Every getter returns null before that point.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.progressimage.FlowWithLoadingImageView;

public class ChatLookFriendLikeView extends RelativeLayout implements ViewProvider {
    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    @Bind(R.id.user_avatar)
    FlowImageView imageUserAvatar;

    public FlowWithLoadingImageView getFlowWithLoadingImageView() {
        return flowWithLoadingImageView;
    }

    @Bind(R.id.flowWithLoadingImageView)
    FlowWithLoadingImageView flowWithLoadingImageView;

    public View getShapeOutside() {
        return shapeOutside;
    }

    @Bind(R.id.shape_outside)
    View shapeOutside;

    public View getShapeInside() {
        return shapeInside;
    }

    @Bind(R.id.shape_inside)
    View shapeInside;

    public TextView getTextInImageBottom() {
        return textInImageBottom;
    }
    @Bind(R.id.text_in_image_bottom)
    TextView textInImageBottom;

    /**
     * The shorter constructors chain down with a null attribute set and a default style attribute
     * of 0, so all setup goes through the three-argument form.
     */
    public ChatLookFriendLikeView(Context context) {
        this(context, null);
    }

    public ChatLookFriendLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLookFriendLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout's root must be a ChatLookFriendLikeView, or the cast fails.
     */
    public static ChatLookFriendLikeView inflate(ViewGroup parent) {
        return (ChatLookFriendLikeView) ViewUtils.inflateFromParent(parent,
                R.layout.item_chat_message_look_friend_like_view);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

    }


    @Override
    public View getView(){
        return this;
    }
}
