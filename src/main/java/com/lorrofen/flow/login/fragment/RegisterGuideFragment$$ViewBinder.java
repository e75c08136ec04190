/*
 * Binds six views of the register guide layout into the matching fields of a RegisterGuideFragment
 * and clears them again. bind looks up each id in the source, casts the view to the field's
 * declared type and stores it on the target. unbind nulls the same six fields, so the fragment
 * stops holding the views once they are torn down.
 */
package com.lorrofen.flow.login.fragment;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.GenerousRecyclerView;

public class RegisterGuideFragment$$ViewBinder<T extends com.lorrofen.flow.login.fragment.RegisterGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found and then cast before the next id is
    // read.
    View view;
    // findRequiredView fails for a missing id instead of returning null, and the quoted field name
    // identifies which binding broke.
    view = finder.findRequiredView(source, R.id.rv_guide_album, "field 'recyclerViewGuideAlbum'");
    target.recyclerViewGuideAlbum = (GenerousRecyclerView) finder.castView(view, R.id.rv_guide_album, "field 'recyclerViewGuideAlbum'");
    view = finder.findRequiredView(source, R.id.rv_guide_preview, "field 'recyclerViewGuidePreview'");
    target.recyclerViewGuidePreview = (RecyclerView) finder.castView(view, R.id.rv_guide_preview, "field 'recyclerViewGuidePreview'");
    view = finder.findRequiredView(source, R.id.space_empty_take_photo, "field 'spaceEmptyTakePhoto'");
    target.spaceEmptyTakePhoto = (Space) finder.castView(view, R.id.space_empty_take_photo, "field 'spaceEmptyTakePhoto'");
    view = finder.findRequiredView(source, R.id.image_empty_take_photo, "field 'imageEmptyTakePhoto'");
    target.imageEmptyTakePhoto = (ImageView) finder.castView(view, R.id.image_empty_take_photo, "field 'imageEmptyTakePhoto'");
    view = finder.findRequiredView(source, R.id.layout_guide_preview, "field 'layoutGuidePreview'");
    target.layoutGuidePreview = (LinearLayout) finder.castView(view, R.id.layout_guide_preview, "field 'layoutGuidePreview'");
    view = finder.findRequiredView(source, R.id.text_guide_title, "field 'textGuideTitle'");
    target.textGuideTitle = (TextView) finder.castView(view, R.id.text_guide_title, "field 'textGuideTitle'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.recyclerViewGuideAlbum = null;
    target.recyclerViewGuidePreview = null;
    target.spaceEmptyTakePhoto = null;
    target.imageEmptyTakePhoto = null;
    target.layoutGuidePreview = null;
    target.textGuideTitle = null;
  }
}
