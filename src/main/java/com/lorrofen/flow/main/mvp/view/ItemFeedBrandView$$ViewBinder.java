/*
 * Connects the three child views of an ItemFeedBrandView to its fields by id, and clears those
 * fields again. In bind, the finder looks up each id in source, casts the view to the field's type
 * and assigns it to target. In unbind, the same three fields are set to null so the target no
 * longer holds the views.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedBrandView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemFeedBrandView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If the id is missing from source, findRequiredView fails, and the quoted field description
    // names the field in the error. castView fails in the same way when the view is not a
    // RecyclerView.
    target.brandTags = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_brand_tag, "field 'brandTags'"), R.id.recyclerView_brand_tag, "field 'brandTags'");
    target.switchBrandTagNormal = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.switch_brand_normal_feed, "field 'switchBrandTagNormal'"), R.id.switch_brand_normal_feed, "field 'switchBrandTagNormal'");
    target.switchBrandTagMusic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.switch_brand_music_feed, "field 'switchBrandTagMusic'"), R.id.switch_brand_music_feed, "field 'switchBrandTagMusic'");
  }

  /**
   * Clears exactly the fields that bind set, so unbind should only follow a successful bind.
   */
  @Override public void unbind(T target) {
    target.brandTags = null;
    target.switchBrandTagNormal = null;
    target.switchBrandTagMusic = null;
  }
}
