/*
 * Fills the three package-private view fields of an EditFeedFilterAlphaView from a view source,
 * and unbind clears them again. Until bind runs, the view's getters return null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EditFeedFilterAlphaView$$ViewBinder<T extends EditFeedFilterAlphaView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the string names the field in that
    // error. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'");
    target.indicatorSeekBar = finder.castView(view, R.id.indicatorSeekBar, "field 'indicatorSeekBar'");
    view = finder.findRequiredView(source, R.id.text_cancel_button, "field 'textCancelButton'");
    target.textCancelButton = finder.castView(view, R.id.text_cancel_button, "field 'textCancelButton'");
    view = finder.findRequiredView(source, R.id.text_complete_button, "field 'textCompleteButton'");
    target.textCompleteButton = finder.castView(view, R.id.text_complete_button, "field 'textCompleteButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so the target holds no view references after unbind.
    target.indicatorSeekBar = null;
    target.textCancelButton = null;
    target.textCompleteButton = null;
  }
}
