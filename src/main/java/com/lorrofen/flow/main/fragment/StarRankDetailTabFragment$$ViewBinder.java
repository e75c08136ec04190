/*
 * Connects the four header and tab views of StarRankDetailTabFragment to their fields through
 * ButterKnife. bind finds each view by id in the source and casts it into the target's field.
 * unbind clears the same four fields, so the fragment holds no references once its view hierarchy
 * is gone.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class StarRankDetailTabFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.StarRankDetailTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, with the quoted field name in the message, so
    // the inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_star_rank_title, "field 'textStarRankTitle'");
    target.textStarRankTitle = finder.castView(view, R.id.text_star_rank_title, "field 'textStarRankTitle'");
    view = finder.findRequiredView(source, R.id.text_star_rank_title_sub, "field 'textStarRankTitleSub'");
    target.textStarRankTitleSub = finder.castView(view, R.id.text_star_rank_title_sub, "field 'textStarRankTitleSub'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.textStarRankTitle = null;
    target.textStarRankTitleSub = null;
  }
}
