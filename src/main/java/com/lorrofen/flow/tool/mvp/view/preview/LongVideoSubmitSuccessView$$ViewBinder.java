/*
 * Binds LongVideoSubmitSuccessView's close image and profile button text to the views with
 * matching ids, throwing through findRequiredView if either is missing. unbind nulls both fields.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LongVideoSubmitSuccessView$$ViewBinder<T extends LongVideoSubmitSuccessView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageClosePage = finder.castView(finder.findRequiredView(source, R.id.image_close_page, "field 'imageClosePage'"), R.id.image_close_page, "field 'imageClosePage'");
    target.textGotoProfileButton = finder.castView(finder.findRequiredView(source, R.id.text_goto_profile_button, "field 'textGotoProfileButton'"), R.id.text_goto_profile_button, "field 'textGotoProfileButton'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the target's two getters return null.
    target.imageClosePage = null;
    target.textGotoProfileButton = null;
  }
}
