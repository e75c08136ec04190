/*
 * A LinearLayout feed header item created from item_city_feed_header_view through inflate, which
 * binds its eleven children by id once inflation ends. Callers reach the author avatar, name,
 * location, follow control, icons and distance row through plain getters. The see-more text and
 * recommend-follow recycler getters also override interface methods, so code that holds only that
 * interface still reaches those two views. The item is its own ViewProvider view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.expand.ExpandableLayout;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.main.listener.RecommendFollowView;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemFeedCityHeaderView extends LinearLayout implements ViewProvider, RecommendFollowView {

    /**
     * Every bound field is null until onFinishInflate runs, and again after ButterKnife unbinds
     * this view.
     */
    @Bind(R.id.image_author_avatar)
    AvatarWithSpecialIcon imageAuthorAvatar;
    @Bind(R.id.text_author_name)
    FlowTextView textAuthorName;
    @Bind(R.id.text_author_location)
    TextView textAuthorLocation;
    /**
     * This field is bound to the text_follow_button id, yet its type is FollowRelationLayout.
     */
    @Bind(R.id.text_follow_button)
    FollowRelationLayout layoutFollowButton;
    @Bind(R.id.image_feed_live_tag)
    ImageView imageFeedLiveTag;

    @Bind(R.id.image_feed_more)
    ImageView imageFeedMore;
    @Bind(R.id.layout_user_avatar)
    RelativeLayout layoutUserAvatar;

    //推荐关注
    @Bind(R.id.ll_recommend_user)
    ExpandableLayout layoutRecommendUser;
    /**
     * This field and the recycler below back the two overriding getters, so interface callers get
     * null until binding has run.
     */
    @Bind(R.id.text_see_more)
    TextView textSeeMore;
    @Bind(R.id.recommend_follow_recycler)
    RecyclerView recommendFollowRecycler;

    @Bind(R.id.linear_distance)
    LinearLayout linearLayoutDistance;

    public AvatarWithSpecialIcon getImageAuthorAvatar() {
        return imageAuthorAvatar;
    }

    public FlowTextView getTextAuthorName() {
        return textAuthorName;
    }

    public TextView getTextAuthorLocation() {
        return textAuthorLocation;
    }

    public FollowRelationLayout getLayoutFollowButton() {
        return layoutFollowButton;
    }

    public ImageView getImageFeedLiveTag() {
        return imageFeedLiveTag;
    }

    public ImageView getImageFeedMore() {
        return imageFeedMore;
    }

    public RelativeLayout getLayoutUserAvatar() {
        return layoutUserAvatar;
    }

    public ExpandableLayout getLayoutRecommendUser() {
        return layoutRecommendUser;
    }

    @Override
    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    /**
     * This getter likewise serves the interface and returns the bound RecyclerView, which is null
     * before binding.
     */
    @Override
    public RecyclerView getRecommendFollowRecycler() {
        return recommendFollowRecycler;
    }

    public LinearLayout getLinearLayoutDistance() {
        return linearLayoutDistance;
    }

    /**
     * Construction in code chains down to the three-argument constructor, but that constructor
     * never inflates, so every getter returns null on such an instance.
     */
    public ItemFeedCityHeaderView(Context context) {
        this(context, null);
    }

    public ItemFeedCityHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedCityHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast succeeds only if the view built from item_city_feed_header_view is this class.
     */
    public static ItemFeedCityHeaderView inflate(ViewGroup parent) {
        return (ItemFeedCityHeaderView) ViewUtils.newInstance(parent, R.layout.item_city_feed_header_view);
    }

    /**
     * The eleven ids can be resolved only after the inflater has added the children, which happens
     * before this callback.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this instance, so the view provider and the header view are one object.
     */
    @Override
    public View getView() {
        return this;
    }
}
