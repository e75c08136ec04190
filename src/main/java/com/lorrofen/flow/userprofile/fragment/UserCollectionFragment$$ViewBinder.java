/*
 * Fills the three view fields of UserCollectionFragment from the given source by id and clears
 * them again on unbind. Each lookup goes through findRequiredView, so a missing id fails with a
 * message naming the field instead of leaving it null, and castView converts the found view to the
 * field's type.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class UserCollectionFragment$$ViewBinder<T extends UserCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_tab, "field 'recyclerViewTab'");
    target.recyclerViewTab = finder.castView(view, R.id.recyclerView_tab, "field 'recyclerViewTab'");
    view = finder.findRequiredView(source, R.id.layout_fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.layout_fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.text_manage, "field 'textManage'");
    target.textManage = finder.castView(view, R.id.text_manage, "field 'textManage'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on views that belong to a torn-down layout.
    target.recyclerViewTab = null;
    target.fragmentContainer = null;
    target.textManage = null;
  }
}
