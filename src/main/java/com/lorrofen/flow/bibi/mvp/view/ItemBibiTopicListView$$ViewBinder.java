/*
 * Connects the single topic-name text view of an ItemBibiTopicListView to its field when binding
 * runs, and clears that field again on unbind.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemBibiTopicListView$$ViewBinder<T extends ItemBibiTopicListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming textTopicName if the target has no child with this id, or if that
    // child cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.text_topic_name, "field 'textTopicName'");
    target.textTopicName = finder.castView(view, R.id.text_topic_name, "field 'textTopicName'");
  }

  @Override public void unbind(T target) {
    target.textTopicName = null;
  }
}
