/*
 * Binds the six children of the detail video view, from the loading image to the follow-video
 * container, through required id lookups with casts, and resets all six to null on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDetailVideoView$$ViewBinder<T extends ItemFeedDetailVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_video_loading, "field 'imageVideoLoading'");
    target.imageVideoLoading = finder.castView(view, R.id.image_video_loading, "field 'imageVideoLoading'");
    view = finder.findRequiredView(source, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
    target.frameLayoutVideoFeed = finder.castView(view, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
    // The player stored here can later be replaced through setVideoFeedPlayer, and unbind still
    // only nulls the field, whatever object it holds by then.
    view = finder.findRequiredView(source, R.id.feed_video_player, "field 'videoFeedPlayer'");
    target.videoFeedPlayer = finder.castView(view, R.id.feed_video_player, "field 'videoFeedPlayer'");
    view = finder.findRequiredView(source, R.id.container_feed_brand_tag, "field 'brandTagContainer'");
    target.brandTagContainer = finder.castView(view, R.id.container_feed_brand_tag, "field 'brandTagContainer'");
    // layout_like_container is also the id the photo view's binder uses, so each detail view's
    // layout must place its like layer under that same id.
    view = finder.findRequiredView(source, R.id.layout_like_container, "field 'likeAnimationLayout'");
    target.likeAnimationLayout = finder.castView(view, R.id.layout_like_container, "field 'likeAnimationLayout'");
    view = finder.findRequiredView(source, R.id.follow_video_view_container, "field 'followVideoViewContainer'");
    target.followVideoViewContainer = finder.castView(view, R.id.follow_video_view_container, "field 'followVideoViewContainer'");
  }

  @Override public void unbind(T target) {
    target.imageVideoLoading = null;
    target.frameLayoutVideoFeed = null;
    target.videoFeedPlayer = null;
    target.brandTagContainer = null;
    target.likeAnimationLayout = null;
    target.followVideoViewContainer = null;
  }
}
