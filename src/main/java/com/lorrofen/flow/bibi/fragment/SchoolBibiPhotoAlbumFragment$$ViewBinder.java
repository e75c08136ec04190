/*
 * Looks up the five views of the photo album screen by resource id in source and stores each one,
 * cast to its field's declared type, on the target fragment. unbind sets the same five fields back
 * to null. bind must run before the fragment reads any of these fields.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;

public class SchoolBibiPhotoAlbumFragment$$ViewBinder<T extends SchoolBibiPhotoAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and passes a field description that is used in the error when the
    // view is missing; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.image_close_page, "field 'imageClosePage'");
    target.imageClosePage = finder.castView(view, R.id.image_close_page, "field 'imageClosePage'");
    view = finder.findRequiredView(source, R.id.text_album_bucket_choose, "field 'textAlbumBucketChoose'");
    target.textAlbumBucketChoose = finder.castView(view, R.id.text_album_bucket_choose, "field 'textAlbumBucketChoose'");
    view = finder.findRequiredView(source, R.id.text_next_step, "field 'textNextStep'");
    target.textNextStep = finder.castView(view, R.id.text_next_step, "field 'textNextStep'");
    view = finder.findRequiredView(source, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_album_photo_select, "field 'albumPhotoSelectView'");
    target.albumPhotoSelectView = finder.castView(view, R.id.view_album_photo_select, "field 'albumPhotoSelectView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views of the layout they were
    // bound from.
    target.imageClosePage = null;
    target.textAlbumBucketChoose = null;
    target.textNextStep = null;
    target.pullRecyclerView = null;
    target.albumPhotoSelectView = null;
  }
}
