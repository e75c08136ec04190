/*
 * Looks up the ten child views of an inflated PhotoAlbumPreviewView by id and stores each in its
 * field. It fails at once with an exception naming the field if any id is absent or the found view
 * does not fit the field's type. unbind clears the same ten fields.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class PhotoAlbumPreviewView$$ViewBinder<T extends PhotoAlbumPreviewView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // gestureImageView must be an AutoSizeImageView, and castView enforces the field's declared
    // type at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.gestureImageView, "field 'gestureImageView'");
    target.gestureImageView = finder.castView(view, R.id.gestureImageView, "field 'gestureImageView'");
    view = finder.findRequiredView(source, R.id.cropAreaView, "field 'cropAreaView'");
    target.cropAreaView = finder.castView(view, R.id.cropAreaView, "field 'cropAreaView'");
    view = finder.findRequiredView(source, R.id.view_update_avatar_bg, "field 'viewUpdateAvatarBg'");
    // The two fields declared as plain View take the found view as it is, without a cast.
    target.viewUpdateAvatarBg = view;
    view = finder.findRequiredView(source, R.id.view_transit_color, "field 'viewTransitColor'");
    target.viewTransitColor = view;
    view = finder.findRequiredView(source, R.id.layout_progress_loading_pic, "field 'layoutProgressLoading'");
    target.layoutProgressLoading = finder.castView(view, R.id.layout_progress_loading_pic, "field 'layoutProgressLoading'");
    view = finder.findRequiredView(source, R.id.image_picture_expand, "field 'imagePictureExpand'");
    target.imagePictureExpand = finder.castView(view, R.id.image_picture_expand, "field 'imagePictureExpand'");
    view = finder.findRequiredView(source, R.id.nine_grid_layout, "field 'nineGridLayout'");
    target.nineGridLayout = finder.castView(view, R.id.nine_grid_layout, "field 'nineGridLayout'");
    // The field nvsLiveWindow is bound from R.id.liveWindow and must be a GLMediaPreviewView.
    view = finder.findRequiredView(source, R.id.liveWindow, "field 'nvsLiveWindow'");
    target.nvsLiveWindow = finder.castView(view, R.id.liveWindow, "field 'nvsLiveWindow'");
    view = finder.findRequiredView(source, R.id.view_multi_select, "field 'viewMultiSelect'");
    target.viewMultiSelect = finder.castView(view, R.id.view_multi_select, "field 'viewMultiSelect'");
    // tvMultiSelect is bound from R.id.img_multi_select, and castView requires that view to be a
    // TextView.
    view = finder.findRequiredView(source, R.id.img_multi_select, "field 'tvMultiSelect'");
    target.tvMultiSelect = finder.castView(view, R.id.img_multi_select, "field 'tvMultiSelect'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared, so reading any of them after unbind gives null.
    target.gestureImageView = null;
    target.cropAreaView = null;
    target.viewUpdateAvatarBg = null;
    target.viewTransitColor = null;
    target.layoutProgressLoading = null;
    target.imagePictureExpand = null;
    target.nineGridLayout = null;
    target.nvsLiveWindow = null;
    target.viewMultiSelect = null;
    target.tvMultiSelect = null;
  }
}
