/*
 * Binds the title text and the picture-count text of an ItemMusicDetailTitleView by id, failing
 * with the quoted field name if either is missing or is not a TextView, and nulls both on unbind.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMusicDetailTitleView$$ViewBinder<T extends ItemMusicDetailTitleView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The lookups run in order, so a missing text_title stops binding before the count is looked
    // up.
    view = finder.findRequiredView(source, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
    target.textPictureTotalCount = finder.castView(view, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
  }

  @Override
  public void unbind(T target) {
    target.textTitle = null;
    target.textPictureTotalCount = null;
  }
}
