/*
 * Fills the bottom view's two package-private fields by finding each required child by id and
 * casting it to the field's type, and clears both on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;
import com.lorrofen.flow.R;

public class ItemFeedDetailNewKeyBoardBottomView$$ViewBinder<T extends ItemFeedDetailNewKeyBoardBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without feedBottomView cannot be bound.
    view = finder.findRequiredView(source, R.id.feedBottomView, "field 'bottomInputItemView'");
    target.bottomInputItemView = finder.castView(view, R.id.feedBottomView, "field 'bottomInputItemView'");
    view = finder.findRequiredView(source, R.id.keyboardView, "field 'keyboard'");
    target.keyboard = finder.castView(view, R.id.keyboardView, "field 'keyboard'");
  }

  @Override public void unbind(T target) {
    target.bottomInputItemView = null;
    target.keyboard = null;
  }
}
