/*
 * A frame layout for a card whose child widgets are handed out through getters: two avatar images,
 * a user name, three photos, a content text, a follow control and a clear image. The fields are
 * filled only when onFinishInflate binds them, which Android calls after inflating the view from
 * XML. A card made directly with one of the constructors keeps every field null. getView returns
 * the card itself, so the provider and the view are one object.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemViewPagerEmptyFollowCardView extends FrameLayout implements ViewProvider {
    /**
     * Fields are package-private so the matching binder in this package can assign them directly.
     * Each one stays null until binding runs.
     */
    @Bind(R.id.layout_card)
    LinearLayout layoutCard;

    @Bind(R.id.image_avatar)
    ImageView imageAvatar;

    @Bind(R.id.image_avatar_vip)
    ImageView imageAvatarVip;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.image_empty_follow_photo_1)
    FlowImageView imageEmptyFollowPhoto1;

    @Bind(R.id.image_empty_follow_photo_2)
    FlowImageView imageEmptyFollowPhoto2;

    @Bind(R.id.image_empty_follow_photo_3)
    FlowImageView imageEmptyFollowPhoto3;

    @Bind(R.id.text_user_card_content)
    TextView textUserCardContent;

    @Bind(R.id.layout_follow_button)
    FollowRelationLayout layoutFollowButton;

    @Bind(R.id.image_clear_recommend_card)
    ImageView imageClearRecommendCard;

    /**
     * Returns the bound widget, or null if onFinishInflate has not run yet.
     */
    public LinearLayout getLayoutCard() {
        return layoutCard;
    }

    public ImageView getImageAvatar() {
        return imageAvatar;
    }

    public ImageView getImageAvatarVip() {
        return imageAvatarVip;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public FlowImageView getImageEmptyFollowPhoto1() {
        return imageEmptyFollowPhoto1;
    }

    public FlowImageView getImageEmptyFollowPhoto2() {
        return imageEmptyFollowPhoto2;
    }

    public FlowImageView getImageEmptyFollowPhoto3() {
        return imageEmptyFollowPhoto3;
    }

    public TextView getTextUserCardContent() {
        return textUserCardContent;
    }

    public FollowRelationLayout getLayoutFollowButton() {
        return layoutFollowButton;
    }

    public ImageView getImageClearRecommendCard() {
        return imageClearRecommendCard;
    }

    public ItemViewPagerEmptyFollowCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemViewPagerEmptyFollowCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewPagerEmptyFollowCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing the card as both target and source makes the id lookups search this card's own
        // children. It runs here because the children declared in XML have been added by the time
        // onFinishInflate is called; a lookup in a constructor would find none.
        ButterKnife.bind(this, this);

    }

    /**
     * Returns this same instance rather than a child or a wrapper.
     */
    @Override
    public View getView() {
        return this;
    }


}
