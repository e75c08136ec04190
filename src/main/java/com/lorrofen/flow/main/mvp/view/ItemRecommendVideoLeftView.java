/*
 * LinearLayout for the item_recommend_left_video_view layout that binds its child views after
 * inflation and exposes them through getters: three placeholder images, a RecommendVideoPlayer
 * with its RelativeLayout containers, a gradient view and two icon ImageViews. The static inflate
 * creates it under a parent, onFinishInflate binds the fields through the view binder, and getView
 * returns the widget itself. It has the same shape as ItemRecommendVideoRightView, whose large
 * image field is imageBigInRight instead.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.video.widget.RecommendVideoPlayer;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemRecommendVideoLeftView extends LinearLayout implements ViewProvider {
    /**
     * These ids match those bound by ItemRecommendVideoRightView except image_big_in_left.
     */
    @Bind(R.id.image_first_item)
    FeedWithPlaceholderImage imageFirstItem;
    @Bind(R.id.image_second_item)
    FeedWithPlaceholderImage imageSecondItem;
    @Bind(R.id.image_big_in_left)
    FeedWithPlaceholderImage imageBigInLeft;

    @Bind(R.id.feed_video_player)
    RecommendVideoPlayer feedVideoPlayer;
    @Bind(R.id.frame_layout_video_feed)
    RelativeLayout frameLayoutVideoFeed;
    @Bind(R.id.layout_feed_video_tip)
    RelativeLayout layoutFeedVideoTip;
    @Bind(R.id.view_gradient_bottom)
    View viewGradientBottom;

    @Bind(R.id.image_icon_video_first)
    ImageView imageIconVideoFirst;
    @Bind(R.id.image_icon_video_second)
    ImageView imageIconVideoSecond;

    public FeedWithPlaceholderImage getImageFirstItem() {
        return imageFirstItem;
    }

    public FeedWithPlaceholderImage getImageSecondItem() {
        return imageSecondItem;
    }

    public FeedWithPlaceholderImage getImageBigInLeft() {
        return imageBigInLeft;
    }

    public RecommendVideoPlayer getFeedVideoPlayer() {
        return feedVideoPlayer;
    }

    public RelativeLayout getFrameLayoutVideoFeed() {
        return frameLayoutVideoFeed;
    }

    public RelativeLayout getLayoutFeedVideoTip() {
        return layoutFeedVideoTip;
    }

    public View getViewGradientBottom() {
        return viewGradientBottom;
    }

    public ImageView getImageIconVideoFirst() {
        return imageIconVideoFirst;
    }

    public ImageView getImageIconVideoSecond() {
        return imageIconVideoSecond;
    }

    /**
     * The constructors only call the LinearLayout ones. The fields are filled by onFinishInflate,
     * which runs only when the view is inflated from a layout.
     */
    public ItemRecommendVideoLeftView(Context context) {
        super(context);
    }

    public ItemRecommendVideoLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendVideoLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public static ItemRecommendVideoLeftView inflate(ViewGroup parent) {
        // The cast holds only if item_recommend_left_video_view has this class as its root,
        // otherwise it throws ClassCastException.
        return (ItemRecommendVideoLeftView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_left_video_view);
    }

    @Override
    public View getView() {
        return this;
    }

}
