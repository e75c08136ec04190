/*
 * Binds the tab strip, pager and back button of SchoolHomePageFragment by resource id, casting
 * each to its field type, and nulls all three on unbind.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolHomePageFragment$$ViewBinder<T extends SchoolHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.common_view_pager, "field 'commonViewPager'");
    target.commonViewPager = finder.castView(view, R.id.common_view_pager, "field 'commonViewPager'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.commonViewPager = null;
    target.imgBack = null;
  }
}
