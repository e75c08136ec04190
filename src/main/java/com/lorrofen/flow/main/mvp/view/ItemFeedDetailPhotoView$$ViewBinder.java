/*
 * Binds the photo detail view's four children (pager, like layer, page indicator and index text)
 * by required id lookup and cast, and nulls the same four on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDetailPhotoView$$ViewBinder<T extends ItemFeedDetailPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is checked, so a missing id stops binding with the quoted field name; castView
    // then converts the View to the declared field type and fails if the layout holds a different
    // class.
    view = finder.findRequiredView(source, R.id.view_feed_picture, "field 'viewPagerFeedPic'");
    target.viewPagerFeedPic = finder.castView(view, R.id.view_feed_picture, "field 'viewPagerFeedPic'");
    view = finder.findRequiredView(source, R.id.layout_like_container, "field 'likeAnimationLayout'");
    target.likeAnimationLayout = finder.castView(view, R.id.layout_like_container, "field 'likeAnimationLayout'");
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pageIndicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.text_page_index, "field 'textPhotoIndex'");
    target.textPhotoIndex = finder.castView(view, R.id.text_page_index, "field 'textPhotoIndex'");
  }

  @Override public void unbind(T target) {
    target.viewPagerFeedPic = null;
    target.likeAnimationLayout = null;
    target.pagerIndicator = null;
    target.textPhotoIndex = null;
  }
}
