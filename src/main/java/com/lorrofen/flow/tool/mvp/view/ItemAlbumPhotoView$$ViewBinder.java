/*
 * Binds the nine child views of an ItemAlbumPhotoView to its package-private fields and clears
 * them again. ItemAlbumPhotoView calls ButterKnife.bind(this, this), so the item is both target
 * and source and each lookup searches the item's own hierarchy by id. unbind sets every field back
 * to null, so the item no longer reaches its children through them.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ItemAlbumPhotoView$$ViewBinder<T extends ItemAlbumPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops bind with an error naming the quoted field when the id is absent, so
    // every one of these ids must exist in the item layout.
    view = finder.findRequiredView(source, R.id.image_item_album_photo, "field 'imageItemAlbumPhoto'");
    target.imageItemAlbumPhoto = finder.castView(view, R.id.image_item_album_photo, "field 'imageItemAlbumPhoto'");
    view = finder.findRequiredView(source, R.id.text_video_duration, "field 'textVideoDuration'");
    target.textVideoDuration = finder.castView(view, R.id.text_video_duration, "field 'textVideoDuration'");
    view = finder.findRequiredView(source, R.id.view_select_cover, "field 'viewSelectCover'");
    // Fields declared as plain View skip castView; only the typed fields (FlowImageView, TextView,
    // SelectView, ImageView) are cast and checked.
    target.viewSelectCover = view;
    view = finder.findRequiredView(source, R.id.view_large_max_count_cover, "field 'viewLargeMaxCountCover'");
    target.viewLargeMaxCountCover = view;
    view = finder.findRequiredView(source, R.id.view_video_gradient, "field 'viewVideoGradient'");
    target.viewVideoGradient = view;
    view = finder.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.viewSelect = finder.castView(view, R.id.view_select, "field 'viewSelect'");
    view = finder.findRequiredView(source, R.id.view_un_select_cover, "field 'viewUnSelectCover'");
    target.viewUnSelectCover = view;
    view = finder.findRequiredView(source, R.id.view_select_circle, "field 'viewSelectImage'");
    target.viewSelectImage = finder.castView(view, R.id.view_select_circle, "field 'viewSelectImage'");
    view = finder.findRequiredView(source, R.id.text_expand_select, "field 'viewSelectExpand'");
    target.viewSelectExpand = finder.castView(view, R.id.text_expand_select, "field 'viewSelectExpand'");
  }

  @Override public void unbind(T target) {
    target.imageItemAlbumPhoto = null;
    target.textVideoDuration = null;
    target.viewSelectCover = null;
    target.viewLargeMaxCountCover = null;
    target.viewVideoGradient = null;
    target.viewSelect = null;
    target.viewUnSelectCover = null;
    target.viewSelectImage = null;
    target.viewSelectExpand = null;
  }
}
