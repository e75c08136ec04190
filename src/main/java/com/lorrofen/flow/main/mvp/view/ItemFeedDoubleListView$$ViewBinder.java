/*
 * Binds the five children of the waterfall cell (content picture, avatar, distance text, reason
 * text and video icon) with required lookups and casts, and nulls all five on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDoubleListView$$ViewBinder<T extends ItemFeedDoubleListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so any layout used for this cell must contain all five ids
    // whatever content it shows; a missing one stops bind with the quoted field name.
    view = finder.findRequiredView(source, R.id.image_city_content_picture, "field 'imageCityContentPicture'");
    target.imageCityContentPicture = finder.castView(view, R.id.image_city_content_picture, "field 'imageCityContentPicture'");
    view = finder.findRequiredView(source, R.id.image_city_user_avatar, "field 'imageCityUserAvatar'");
    target.imageCityUserAvatar = finder.castView(view, R.id.image_city_user_avatar, "field 'imageCityUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_city_distance, "field 'textCityDistance'");
    target.textCityDistance = finder.castView(view, R.id.text_city_distance, "field 'textCityDistance'");
    view = finder.findRequiredView(source, R.id.text_city_reason, "field 'textCityReason'");
    target.textCityReason = finder.castView(view, R.id.text_city_reason, "field 'textCityReason'");
    // The video icon is cast to FlowImageView, as the avatar is, so the layout must declare both
    // children as that class.
    view = finder.findRequiredView(source, R.id.image_video_icon, "field 'imageVideoIcon'");
    target.imageVideoIcon = finder.castView(view, R.id.image_video_icon, "field 'imageVideoIcon'");
  }

  @Override public void unbind(T target) {
    target.imageCityContentPicture = null;
    target.imageCityUserAvatar = null;
    target.textCityDistance = null;
    target.textCityReason = null;
    target.imageVideoIcon = null;
  }
}
