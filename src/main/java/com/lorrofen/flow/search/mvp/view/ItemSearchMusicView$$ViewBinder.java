/*
 * Finds the cover image, name text and singer text of an ItemSearchMusicView by id, stores them in
 * its fields, and nulls them on unbind. Each lookup is required and typed, so a missing id or a
 * wrong view class ends binding with the quoted field name.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemSearchMusicView$$ViewBinder<T extends ItemSearchMusicView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cover must be a FlowImageView to match the field type, or castView rejects it.
    view = finder.findRequiredView(source, R.id.image_music_cover, "field 'imageMusicCover'");
    target.imageMusicCover = finder.castView(view, R.id.image_music_cover, "field 'imageMusicCover'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'");
    target.textMusicName = finder.castView(view, R.id.text_music_name, "field 'textMusicName'");
    view = finder.findRequiredView(source, R.id.text_music_singer, "field 'textMusicSinger'");
    target.textMusicSinger = finder.castView(view, R.id.text_music_singer, "field 'textMusicSinger'");
  }

  @Override
  public void unbind(T target) {
    target.imageMusicCover = null;
    target.textMusicName = null;
    target.textMusicSinger = null;
  }
}
