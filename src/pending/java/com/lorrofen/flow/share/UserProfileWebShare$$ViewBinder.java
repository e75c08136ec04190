/*
 * Binds the views of the profile share sheet into the fields of a UserProfileWebShare and sends
 * their clicks back to it. bind finds each required view in the source by id, casts it and stores
 * it in the target field of the same name. It then gives three views debounced click listeners
 * that call target.onViewClicked: the photo option root, the web link root and the outside area.
 * unbind nulls the ten stored fields but leaves the listeners on the views. bind must run before
 * the target reads any of these fields.
 */
package com.lorrofen.flow.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrofen.flow.R;

public class UserProfileWebShare$$ViewBinder<T extends UserProfileWebShare> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so the finder can say which binding failed if this
    // id is not in the source view.
    view = finder.findRequiredView(source, R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'");
    target.layoutProfileShareRoot = finder.castView(view, R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'");
    view = finder.findRequiredView(source, R.id.web_view_preview, "field 'sharePreviewWebView'");
    target.sharePreviewWebView = finder.castView(view, R.id.web_view_preview, "field 'sharePreviewWebView'");
    view = finder.findRequiredView(source, R.id.image_photo_content, "field 'imagePhotoContent'");
    target.imagePhotoContent = finder.castView(view, R.id.image_photo_content, "field 'imagePhotoContent'");
    view = finder.findRequiredView(source, R.id.image_selected_photo, "field 'imageSelectedPhoto'");
    target.imageSelectedPhoto = finder.castView(view, R.id.image_selected_photo, "field 'imageSelectedPhoto'");
    view = finder.findRequiredView(source, R.id.image_selected_web_link, "field 'imageSelectedWebLink'");
    target.imageSelectedWebLink = finder.castView(view, R.id.image_selected_web_link, "field 'imageSelectedWebLink'");
    view = finder.findRequiredView(source, R.id.text_profile_share_desc, "field 'textProfileShareDesc'");
    target.textProfileShareDesc = finder.castView(view, R.id.text_profile_share_desc, "field 'textProfileShareDesc'");
    view = finder.findRequiredView(source, R.id.image_profile_share_avatar, "field 'imageProfileShareAvatar'");
    target.imageProfileShareAvatar = finder.castView(view, R.id.image_profile_share_avatar, "field 'imageProfileShareAvatar'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.layout_photo_root, "field 'layoutPhotoRoot' and method 'onViewClicked'");
    target.layoutPhotoRoot = finder.castView(view, R.id.layout_photo_root, "field 'layoutPhotoRoot'");
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // reset has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_web_link, "field 'layoutWebLink'");
    target.layoutWebLink = finder.castView(view, R.id.layout_web_link, "field 'layoutWebLink'");
    view = finder.findRequiredView(source, R.id.layout_web_link_root, "field 'layoutWebLinkRoot' and method 'onViewClicked'");
    target.layoutWebLinkRoot = finder.castView(view, R.id.layout_web_link_root, "field 'layoutWebLinkRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The outside area is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.view_profile_share_out_side, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.layoutProfileShareRoot = null;
    target.sharePreviewWebView = null;
    target.imagePhotoContent = null;
    target.imageSelectedPhoto = null;
    target.imageSelectedWebLink = null;
    target.textProfileShareDesc = null;
    target.imageProfileShareAvatar = null;
    target.layoutPhotoRoot = null;
    target.layoutWebLink = null;
    target.layoutWebLinkRoot = null;
  }
}
