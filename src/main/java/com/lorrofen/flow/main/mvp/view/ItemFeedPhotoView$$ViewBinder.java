/*
 * Binder for the photo item. It fills the picture view and the brand-tag container by id, and
 * fails if either is absent or of another type. The photo view reaches it through ButterKnife.bind
 * in its constructor, and unbind nulls both fields.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedPhotoView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemFeedPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageFeedPicture = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'"), R.id.image_feed_picture, "field 'imageFeedPicture'");
    target.brandTagContainer = finder.castView((View) finder.findRequiredView(source, R.id.container_feed_brand_tag, "field 'brandTagContainer'"), R.id.container_feed_brand_tag, "field 'brandTagContainer'");
  }

  @Override
  public void unbind(T target) {
    target.imageFeedPicture = null;
    target.brandTagContainer = null;
  }
}
