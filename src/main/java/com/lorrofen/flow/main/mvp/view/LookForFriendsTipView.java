/*
 * A RelativeLayout that, once inflated from XML, binds seven descendants through ButterKnife and
 * hands them out through getters so other code can drive them. getView returns the layout itself
 * for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class LookForFriendsTipView extends RelativeLayout implements ViewProvider {

    /**
     * Package-private so that the binder in this same package can assign these fields. Private
     * fields would not compile against it.
     */
    @Bind(R.id.image_find_friend_avatar)
    ImageView avatarImageView;
    @Bind(R.id.image_find_friend_animation)
    ImageView animationImageView;
    @Bind(R.id.container_searching)
    FrameLayout containerSearch;
    @Bind(R.id.container_load_fail)
    LinearLayout containerNetFail;
    @Bind(R.id.container_no_more_data)
    LinearLayout containerNoMore;
    @Bind(R.id.container_reach_limit)
    LinearLayout containerLimit;
    @Bind(R.id.layout_vip_function_tip)
    RelativeLayout layoutVipFunctionTip;

    /**
     * Plain accessors. Each returns null until onFinishInflate has bound the views.
     */
    public ImageView getAvatarImageView() {
        return avatarImageView;
    }

    public ImageView getAnimationImageView() {
        return animationImageView;
    }

    public FrameLayout getContainerSearch() {
        return containerSearch;
    }

    public LinearLayout getContainerNetFail() {
        return containerNetFail;
    }

    public LinearLayout getContainerNoMore() {
        return containerNoMore;
    }

    public LinearLayout getContainerLimit() {
        return containerLimit;
    }

    public RelativeLayout getLayoutVipFunctionTip() {
        return layoutVipFunctionTip;
    }

    public LookForFriendsTipView(Context context) {
        super(context);
    }

    public LookForFriendsTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookForFriendsTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after the XML children exist. A LookForFriendsTipView built in code with no
        // children never reaches this, so its fields stay null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
