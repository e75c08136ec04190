/*
 * Binds the single tip text of an ItemCollectionWallBottomView, found under id text_tip_view, and
 * nulls it on unbind; a missing id or a view that is not a TextView throws with the quoted field
 * name.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemCollectionWallBottomView$$ViewBinder<T extends ItemCollectionWallBottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tip_view, "field 'textBottomTip'");
    target.textBottomTip = (TextView) finder.castView(view, R.id.text_tip_view, "field 'textBottomTip'");
  }

  @Override
  public void unbind(T target) {
    target.textBottomTip = null;
  }
}
