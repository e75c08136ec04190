/*
 * Fills the four child fields of an ItemNearOnlineView from its inflated tree: the see-more text,
 * the recycler, the over-scroll container and the title. unbind nulls them again. Every lookup is
 * required and cast to the field's declared type, so a missing id or a mismatched type in the
 * layout raises an error naming the field.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemNearOnlineView$$ViewBinder<T extends ItemNearOnlineView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'");
    target.textSeeMore = finder.castView(view, R.id.text_see_more, "field 'textSeeMore'");
    view = finder.findRequiredView(source, R.id.near_online_recycler, "field 'nearOnlineRecycler'");
    target.nearOnlineRecycler = finder.castView(view, R.id.near_online_recycler, "field 'nearOnlineRecycler'");
    // overScrollLayout must be an OverScrollRelativeLayout in the layout, or castView throws.
    view = finder.findRequiredView(source, R.id.over_scroll_layout, "field 'overScrollLayout'");
    target.overScrollLayout = finder.castView(view, R.id.over_scroll_layout, "field 'overScrollLayout'");
    // The title field uses the generic id title rather than a prefixed one, so the layout must
    // keep that id on a TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.textSeeMore = null;
    target.nearOnlineRecycler = null;
    target.overScrollLayout = null;
    target.tvTitle = null;
  }
}
