/*
 * Binds nine fields of an ItemRecommendVideoRightView from its children by id and clears them in
 * unbind. The ids and types match the left-hand binder except the large image, imageBigInRight at
 * image_big_in_right. If a layout lacks any id or holds a different widget class at one, bind
 * throws there, and the fields after it are left unset.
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
 * The bounded T lets one binder serve this view or any subclass. Sharing the package is what
 * allows writing its package-private fields.
 */
public class ItemRecommendVideoRightView$$ViewBinder<T extends ItemRecommendVideoRightView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageFirstItem = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
        target.imageSecondItem = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'"), R.id.image_second_item, "field 'imageSecondItem'");
        // This is the only id that differs from the left-hand binder. A layout holding
        // image_big_in_left instead fails here with an IllegalStateException naming
        // imageBigInRight.
        target.imageBigInRight = (FeedWithPlaceholderImage)finder.castView((View)finder.findRequiredView(source, R.id.image_big_in_right, "field 'imageBigInRight'"), R.id.image_big_in_right, "field 'imageBigInRight'");
        target.feedVideoPlayer = (RecommendVideoPlayer)finder.castView((View)finder.findRequiredView(source, R.id.feed_video_player, "field 'feedVideoPlayer'"), R.id.feed_video_player, "field 'feedVideoPlayer'");
        target.frameLayoutVideoFeed = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'"), R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
        target.layoutFeedVideoTip = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_feed_video_tip, "field 'layoutFeedVideoTip'"), R.id.layout_feed_video_tip, "field 'layoutFeedVideoTip'");
        // A plain View field needs no castView step, since every found child is a View.
        target.viewGradientBottom = (View)finder.findRequiredView(source, R.id.view_gradient_bottom, "field 'viewGradientBottom'");
        target.imageIconVideoFirst = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_icon_video_first, "field 'imageIconVideoFirst'"), R.id.image_icon_video_first, "field 'imageIconVideoFirst'");
        target.imageIconVideoSecond = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_icon_video_second, "field 'imageIconVideoSecond'"), R.id.image_icon_video_second, "field 'imageIconVideoSecond'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same nine fields bind set. After this the getters on the view return null.
        target.imageFirstItem = null;
        target.imageSecondItem = null;
        target.imageBigInRight = null;
        target.feedVideoPlayer = null;
        target.frameLayoutVideoFeed = null;
        target.layoutFeedVideoTip = null;
        target.viewGradientBottom = null;
        target.imageIconVideoFirst = null;
        target.imageIconVideoSecond = null;
    }
}
