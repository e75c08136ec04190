package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

public class ItemFeedDetailNewKeyBoardBottomView$$ViewBinder<T extends ItemFeedDetailNewKeyBoardBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is missing, so the layout must contain both
    // children under these ids.
    view = finder.findRequiredView(source, 2131298309, "field 'bottomInputItemView'");
    target.bottomInputItemView = finder.castView(view, 2131298309, "field 'bottomInputItemView'");
    view = finder.findRequiredView(source, 2131298324, "field 'keyboard'");
    target.keyboard = finder.castView(view, 2131298324, "field 'keyboard'");
  }

  /**
   * Clears both references so the children are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.bottomInputItemView = null;
    target.keyboard = null;
  }
}
