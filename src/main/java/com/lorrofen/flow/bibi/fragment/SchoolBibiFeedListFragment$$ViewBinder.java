/*
 * Attaches the list fragment's pull-to-refresh list, its send button and its empty-tip text to its
 * fields by resource id, and unbind sets those three fields back to null.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SchoolBibiFeedListFragment$$ViewBinder<T extends com.lorrofen.flow.bibi.fragment.SchoolBibiFeedListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks any of these ids, binding fails and names the missing field.
    view = finder.findRequiredView(source, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_anonymous_send, "field 'imageAnonymousSend'");
    target.imageAnonymousSend = finder.castView(view, R.id.image_anonymous_send, "field 'imageAnonymousSend'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'");
    target.textEmptyTip = finder.castView(view, R.id.text_empty_tip, "field 'textEmptyTip'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's view fields are null until the next bind.
    target.pullRecyclerView = null;
    target.imageAnonymousSend = null;
    target.textEmptyTip = null;
  }
}
