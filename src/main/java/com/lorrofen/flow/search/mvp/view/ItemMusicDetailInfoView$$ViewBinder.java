/*
 * Looks up the four children of an ItemMusicDetailInfoView (cover image, audition image, name text
 * and author text) by id and assigns them to its fields, then clears the same four fields on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type stops binding with
 * the quoted field name in the error.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemMusicDetailInfoView$$ViewBinder<T extends ItemMusicDetailInfoView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the view being searched, and for ItemMusicDetailInfoView it is the target itself.
    view = finder.findRequiredView(source, R.id.image_music_cover, "field 'imageMusicCover'");
    target.imageMusicCover = finder.castView(view, R.id.image_music_cover, "field 'imageMusicCover'");
    view = finder.findRequiredView(source, R.id.image_audition_music, "field 'imageAuditionMusic'");
    target.imageAuditionMusic = finder.castView(view, R.id.image_audition_music, "field 'imageAuditionMusic'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'");
    target.textMusicName = finder.castView(view, R.id.text_music_name, "field 'textMusicName'");
    view = finder.findRequiredView(source, R.id.text_music_author, "field 'textMusicAuthor'");
    target.textMusicAuthor = finder.castView(view, R.id.text_music_author, "field 'textMusicAuthor'");
  }

  @Override
  public void unbind(T target) {
    target.imageMusicCover = null;
    target.imageAuditionMusic = null;
    target.textMusicName = null;
    target.textMusicAuthor = null;
  }
}
