/*
 * ButterKnife binder that fills SubjectHomeFragment's tabLayout and commonViewPager from the
 * inflated view by resource id, and clears both on unbind. findRequiredView fails, naming the
 * quoted field, if an id is missing, and castView converts each view to its field's type.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorrofen.flow.R;

public class SubjectHomeFragment$$ViewBinder<T extends SubjectHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.common_view_pager, "field 'commonViewPager'");
    target.commonViewPager = finder.castView(view, R.id.common_view_pager, "field 'commonViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.commonViewPager = null;
  }
}
