/*
 * Binds nine fields of an ItemRecommendVideoLeftView from its children by id: three
 * FeedWithPlaceholderImage views, a RecommendVideoPlayer, two RelativeLayouts, a plain View and
 * two ImageViews. unbind sets each one back to null, in the same order as bind. It mirrors the
 * right-hand binder, except that the large image field is imageBigInLeft at image_big_in_left.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.video.widget.RecommendVideoPlayer;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

/**
 * This class shares the view's package so it can write the view's package-private fields directly
 * through T.
 */
public class ItemRecommendVideoLeftView$$ViewBinder<T extends ItemRecommendVideoLeftView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an IllegalStateException naming the field when the id is absent,
        // and castView throws when the view found is not a FeedWithPlaceholderImage. The layout
        // must match these types.
        target.imageFirstItem = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
        target.imageSecondItem = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'"), R.id.image_second_item, "field 'imageSecondItem'");
        target.imageBigInLeft = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_big_in_left, "field 'imageBigInLeft'"), R.id.image_big_in_left, "field 'imageBigInLeft'");
        target.feedVideoPlayer = (RecommendVideoPlayer)finder.castView((View)finder.findRequiredView(source, R.id.feed_video_player, "field 'feedVideoPlayer'"), R.id.feed_video_player, "field 'feedVideoPlayer'");
        target.frameLayoutVideoFeed = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'"), R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
        target.layoutFeedVideoTip = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_feed_video_tip, "field 'layoutFeedVideoTip'"), R.id.layout_feed_video_tip, "field 'layoutFeedVideoTip'");
        // viewGradientBottom is typed View, so there is no castView check and any widget at this
        // id is accepted.
        target.viewGradientBottom = (View)finder.findRequiredView(source, R.id.view_gradient_bottom, "field 'viewGradientBottom'");
        target.imageIconVideoFirst = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_icon_video_first, "field 'imageIconVideoFirst'"), R.id.image_icon_video_first, "field 'imageIconVideoFirst'");
        target.imageIconVideoSecond = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_icon_video_second, "field 'imageIconVideoSecond'"), R.id.image_icon_video_second, "field 'imageIconVideoSecond'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the view's getters return null until bind runs again.
        target.imageFirstItem = null;
        target.imageSecondItem = null;
        target.imageBigInLeft = null;
        target.feedVideoPlayer = null;
        target.frameLayoutVideoFeed = null;
        target.layoutFeedVideoTip = null;
        target.viewGradientBottom = null;
        target.imageIconVideoFirst = null;
        target.imageIconVideoSecond = null;
    }
}
