/*
 * Connects the location search fragment's four view fields to views found in a layout source, and
 * detaches them again. bind looks up each id with findRequiredView, casts the view to the field's
 * type with castView, and stores it on the target. unbind sets the same four fields back to null.
 * The quoted strings name each field in the finder's error messages.
 */
package com.lorrofen.flow.search.fragemnt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SearchLocationMainFragment$$ViewBinder<T extends SearchLocationMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_search_nearby_location, "field 'textSearchNearbyLocation'");
    target.textSearchNearbyLocation = finder.castView(view, R.id.text_search_nearby_location, "field 'textSearchNearbyLocation'");
    // The progress bar id comes from the shared module's R class, while the other ids come from
    // the app's own. This matches the fragment's @Bind annotations.
    view = finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'");
    target.textEmptyTip = finder.castView(view, R.id.text_empty_tip, "field 'textEmptyTip'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so the target keeps no references to the torn-down
    // views.
    target.recyclerView = null;
    target.textSearchNearbyLocation = null;
    target.progressBar = null;
    target.textEmptyTip = null;
  }
}
