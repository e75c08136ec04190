/*
 * Binds the more-button text view and the container layout of an ItemSchoolBibiHotTopicView by id,
 * and sets both back to null on unbind.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSchoolBibiHotTopicView$$ViewBinder<T extends ItemSchoolBibiHotTopicView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws an error naming the field if the id is absent or the view has
    // the wrong type; a failure on the first lookup leaves layoutTopicContainer unassigned.
    view = finder.findRequiredView(source, R.id.text_more_button, "field 'textMoreButton'");
    target.textMoreButton = finder.castView(view, R.id.text_more_button, "field 'textMoreButton'");
    view = finder.findRequiredView(source, R.id.layout_topic_container, "field 'layoutTopicContainer'");
    target.layoutTopicContainer = finder.castView(view, R.id.layout_topic_container, "field 'layoutTopicContainer'");
  }

  @Override public void unbind(T target) {
    target.textMoreButton = null;
    target.layoutTopicContainer = null;
  }
}
