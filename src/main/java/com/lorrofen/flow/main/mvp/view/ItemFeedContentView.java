/*
 * A feed item widget: a LinearLayout whose children come from the item_feed_content_view layout,
 * with typed references to those children. Calling the static inflate helper, or inflating the
 * layout any other way, triggers onFinishInflate. That hook has ButterKnife fill the @Bind fields
 * through the generated ItemFeedContentView$$ViewBinder, after which the getters hand out the
 * picture pager, texture view, like, comment and share controls, counters and text views. getView
 * returns the widget itself, so code written against ViewProvider gets this root. The fields are
 * only usable once inflation has finished.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.banner.view.BannerViewPager;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.widget.AvatarWallLayout;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;
import com.lorrofen.flow.widget.FlowTextureView;
import com.lorrofen.flow.widget.LikeAnimationLayout;

/**
 * Acts as both the layout root and the holder of its child references, so no separate view-holder
 * object is needed.
 */
public class ItemFeedContentView extends LinearLayout implements ViewProvider {

    /**
     * The fields are package-private, not private, because the generated binder in this package
     * assigns them directly. Each holds null until onFinishInflate binds it, and the annotation's
     * type must match the class of the view with that id, or binding fails at the cast.
     */
    @Bind(R.id.view_feed_picture)
    BannerViewPager viewPagerFeedPic;
    @Bind(R.id.text_feed_music)
    TextView textFeedMusic;
    @Bind(R.id.image_like_button)
    ImageView imageLikeButton;
    @Bind(R.id.image_comment_button)
    ImageView imageCommentButton;
    @Bind(R.id.image_share_button)
    ImageView imageShareButton;
    @Bind(R.id.flow_like_animation)
    LikeAnimationLayout likeAnimationLayout;
    @Bind(R.id.flow_avatar_wall_view)
    AvatarWallLayout avatarWallLayout;
    @Bind(R.id.layout_less_like_view)
    FrameLayout layoutLessLikeView;
    @Bind(R.id.layout_fly_like)
    FrameLayout layoutFlyLike;
    @Bind(R.id.like_total_view)
    TextView likeTotalView;
    @Bind(R.id.textureView_feed)
    FlowTextureView textureViewFeed;
    @Bind(R.id.text_feed_address)
    TextView textFeedAddressInfo;
    @Bind(R.id.text_feed_address_layout)
    LinearLayout feedAddressLayout;
    @Bind(R.id.pageIndicator)
    CircleViewPagerIndicator pagerIndicator;
    @Bind(R.id.tv_page_index)
    TextView tvPhotoPage;
    @Bind(R.id.image_comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.image_comment_count)
    TextView commentCountText;
    @Bind(R.id.image_like_layout)
    RelativeLayout likeLayout;
    @Bind(R.id.image_like_count)
    TextView likeCountText;
    @Bind(R.id.goods_introduce_layout)
    LinearLayout goodsIntroduceLayout;
    @Bind(R.id.goods_introduce_title)
    TextView goodsIntroduceTitle;
    @Bind(R.id.goods_introduce_count)
    TextView goodsIntroduceCount;
    @Bind(R.id.text_like_extract_fineness)
    TextView textLikeExtractFineness;
    @Bind(R.id.text_feed_content)
    ExpandableTextView textFeedContent;
    @Bind(R.id.text_feed_title)
    TextView textFeedTitle;
    @Bind(R.id.text_feed_zhanwei)
    Space titleSpace;
    @Bind(R.id.layout_scheme)
    LinearLayout layoutScheme;


    /**
     * Each getter returns its field as stored. When the widget is built with a constructor and
     * never inflated from the layout, onFinishInflate never runs and every getter returns null.
     */
    public BannerViewPager getViewPagerFeedPic() {
        return viewPagerFeedPic;
    }

    public TextView getTextFeedMusic() {
        return textFeedMusic;
    }

    public ImageView getImageLikeButton() {
        return imageLikeButton;
    }

    public ImageView getImageCommentButton() {
        return imageCommentButton;
    }

    public ImageView getImageShareButton() {
        return imageShareButton;
    }

    public LikeAnimationLayout getLikeAnimationLayout() {
        return likeAnimationLayout;
    }

    public AvatarWallLayout getAvatarWallLayout() {
        return avatarWallLayout;
    }

    public FrameLayout getLayoutLessLikeView() {
        return layoutLessLikeView;
    }

    public FrameLayout getLayoutFlyLike() {
        return layoutFlyLike;
    }

    public TextView getLikeTotalView() {
        return likeTotalView;
    }

    public FlowTextureView getTextureViewFeed() {
        return textureViewFeed;
    }

    public TextView getTextFeedAddressInfo() {
        return textFeedAddressInfo;
    }

    public LinearLayout getFeedAddressLayout() {
        return feedAddressLayout;
    }

    public CircleViewPagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    public TextView getTvPhotoPage() {
        return tvPhotoPage;
    }

    public LinearLayout getCommentLayout() {
        return commentLayout;
    }

    public TextView getCommentCountText() {
        return commentCountText;
    }

    public RelativeLayout getLikeLayout() {
        return likeLayout;
    }

    public TextView getLikeCountText() {
        return likeCountText;
    }

    public LinearLayout getGoodsIntroduceLayout() {
        return goodsIntroduceLayout;
    }

    public TextView getGoodsIntroduceTitle() {
        return goodsIntroduceTitle;
    }

    public TextView getGoodsIntroduceCount() {
        return goodsIntroduceCount;
    }

    public TextView getTextLikeExtractFineness() {
        return textLikeExtractFineness;
    }

    public ExpandableTextView getTextFeedContent() {
        return textFeedContent;
    }

    public TextView getTextFeedTitle() {
        return textFeedTitle;
    }

    public Space getTitleSpace() {
        return titleSpace;
    }

    public LinearLayout getLayoutScheme() {
        return layoutScheme;
    }

    /**
     * The three constructors chain down to the three-argument one: attrs defaults to null and
     * defStyleAttr to 0. They set up no children themselves; the children come only from
     * inflation.
     */
    public ItemFeedContentView(Context context) {
        this(context, null);
    }

    public ItemFeedContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates item_feed_content_view through ViewUtils with the given parent and casts the
     * result. The cast only succeeds when the layout's root element is this class; otherwise it
     * throws ClassCastException.
     */
    public static ItemFeedContentView inflate(ViewGroup parent) {
        return (ItemFeedContentView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_content_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs here, after super, because the child views exist only once inflation has
        // finished; a lookup from a constructor would find none of them. The widget is both the
        // target and the source searched.
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this, so a caller holding only a ViewProvider gets the same object whose getters
     * expose the children.
     */
    @Override
    public View getView() {
        return this;
    }
}
