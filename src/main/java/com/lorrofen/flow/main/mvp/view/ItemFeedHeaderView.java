/*
 * Feed item header widget that hands its child views to the code that fills them in. The widget is
 * built from the item_feed_header_view layout through inflate. When inflation finishes,
 * onFinishInflate binds the eleven annotated fields through the generated binder, and only after
 * that do the getters return views. Two of the getters satisfy RecommendFollowView, and getView
 * satisfies ViewProvider by returning the widget itself.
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

public class ItemFeedHeaderView extends LinearLayout implements ViewProvider, RecommendFollowView {
    /**
     * Each annotated field stays null until onFinishInflate runs the binder. The layout element
     * for every id must be of the declared type, or binding fails.
     */
    @Bind(R.id.image_avatar_author)
    AvatarWithSpecialIcon imageAuthorAvatar;
    @Bind(R.id.text_author_name)
    FlowTextView textAuthorName;
    @Bind(R.id.text_author_desc)
    TextView textAuthorDesc;
    @Bind(R.id.image_collection)
    ImageView imageCollection;
    @Bind(R.id.layout_follow_button)
    FollowRelationLayout layoutFollowButton;
    @Bind(R.id.image_feed_live_tag)
    ImageView imageFeedLiveTag;
    @Bind(R.id.image_feed_more)
    ImageView imageFeedMore;
    @Bind(R.id.layout_user_avatar)
    RelativeLayout layoutUserAvatar;
    @Bind(R.id.ll_recommend_user)
    ExpandableLayout layoutRecommendUser;
    @Bind(R.id.text_see_more)
    TextView textSeeMore;
    @Bind(R.id.recommend_follow_recycler)
    RecyclerView recommendFollowRecycler;

    public AvatarWithSpecialIcon getImageAuthorAvatar() {
        return imageAuthorAvatar;
    }

    public FlowTextView getTextAuthorName() {
        return textAuthorName;
    }

    public TextView getTextAuthorDesc() {
        return textAuthorDesc;
    }

    public ImageView getImageCollection() {
        return imageCollection;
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

    /**
     * Required by RecommendFollowView, as is getRecommendFollowRecycler below; both return null
     * before binding.
     */
    @Override
    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    @Override
    public RecyclerView getRecommendFollowRecycler() {
        return recommendFollowRecycler;
    }

    public ItemFeedHeaderView(Context context) {
        this(context, null);
    }

    public ItemFeedHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing itself, because the children come from the layout XML. A widget made in
     * code with these constructors alone has no children, and its fields remain null.
     */
    public ItemFeedHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast assumes the layout's root element is this class; any other root type makes it throw
     * ClassCastException.
     */
    public static ItemFeedHeaderView inflate(ViewGroup parent) {
        return (ItemFeedHeaderView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_header_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Target and source are both this widget, so each id is looked up among its own
        // descendants. Binding belongs here because the children exist only once inflation of this
        // widget has finished.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
