/*
 * Binds the range text and check image of an ItemChoiceSchoolRangeView by id and nulls both in
 * unbind.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemChoiceSchoolRangeView$$ViewBinder<T extends ItemChoiceSchoolRangeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // textRange takes the view with id text_school_visible_range; a missing id or a view that is
    // not a TextView throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.text_school_visible_range, "field 'textRange'");
    target.textRange = (TextView) finder.castView(view, R.id.text_school_visible_range, "field 'textRange'");
    view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'");
    target.imageCheck = (ImageView) finder.castView(view, R.id.image_check, "field 'imageCheck'");
  }

  @Override
  public void unbind(T target) {
    target.textRange = null;
    target.imageCheck = null;
  }
}
