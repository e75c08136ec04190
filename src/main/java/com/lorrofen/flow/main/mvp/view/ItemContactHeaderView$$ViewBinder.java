/*
 * Looks up the inner LinearLayout of ItemContactHeaderView by id when binding, and drops it when
 * unbinding.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemContactHeaderView$$ViewBinder<T extends ItemContactHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Throws if contact_root_view is absent or is not a LinearLayout.
    target.contactRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.contact_root_view, "field 'contactRootView'"), R.id.contact_root_view, "field 'contactRootView'");
  }

  @Override public void unbind(T target) {
    target.contactRootView = null;
  }
}
