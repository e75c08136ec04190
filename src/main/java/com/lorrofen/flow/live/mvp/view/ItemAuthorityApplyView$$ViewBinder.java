/*
 * Wires an ItemAuthorityApplyView's two text children into its fields by resource id on bind, and
 * nulls them on unbind so the view holds no references after release.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAuthorityApplyView$$ViewBinder<T extends ItemAuthorityApplyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.text_profile_check_tip, "field 'textProfileCheckTip'");
    target.textProfileCheckTip = finder.castView(view, R.id.text_profile_check_tip, "field 'textProfileCheckTip'");
    view = finder.findRequiredView(source, R.id.text_authority_button, "field 'textAuthorityButton'");
    target.textAuthorityButton = finder.castView(view, R.id.text_authority_button, "field 'textAuthorityButton'");
  }

  @Override
  public void unbind(T target) {
    target.textProfileCheckTip = null;
    target.textAuthorityButton = null;
  }
}
