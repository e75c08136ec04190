/*
 * Binder that ButterKnife finds by the $$ViewBinder suffix for ItemRecommendFollowView. bind looks
 * up four child views by id in the source and casts each to its field's type. It then writes them
 * into the target's package-private fields, and unbind clears the same four fields. Each lookup is
 * required, so a layout lacking any of these ids, or holding a view of another type than the
 * field, makes bind throw.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemRecommendFollowView$$ViewBinder<T extends ItemRecommendFollowView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent; the quoted field
    // text only names the field in that error message.
    view = finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'");
    target.textSeeMore = finder.castView(view, R.id.text_see_more, "field 'textSeeMore'");
    view = finder.findRequiredView(source, R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'");
    target.recommendFollowRecycler = finder.castView(view, R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'");
    view = finder.findRequiredView(source, R.id.divider_space_top, "field 'dividerSpaceTop'");
    target.dividerSpaceTop = finder.castView(view, R.id.divider_space_top, "field 'dividerSpaceTop'");
    view = finder.findRequiredView(source, R.id.divider_space_bottom, "field 'dividerSpaceBottom'");
    target.dividerSpaceBottom = finder.castView(view, R.id.divider_space_bottom, "field 'dividerSpaceBottom'");
  }

  @Override
  public void unbind(T target) {
    target.textSeeMore = null;
    target.recommendFollowRecycler = null;
    target.dividerSpaceTop = null;
    target.dividerSpaceBottom = null;
  }
}
