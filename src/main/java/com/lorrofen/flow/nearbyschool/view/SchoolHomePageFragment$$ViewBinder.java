package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolHomePageFragment$$ViewBinder<T extends SchoolHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Tab layout and pager use literal ids that must match the layout resource.
    view = finder.findRequiredView(source, 2131297693, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131297693, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131298341, "field 'commonViewPager'");
    target.commonViewPager = finder.castView(view, 2131298341, "field 'commonViewPager'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
  }

  @Override
  public void unbind(T target) {
    // Clears all bound views so none outlive the view.
    target.tabLayout = null;
    target.commonViewPager = null;
    target.imgBack = null;
  }
}
